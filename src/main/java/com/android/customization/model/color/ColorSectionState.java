package com.android.customization.model.color;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * The colour section's state: l the context; q/r the wallpaper-colour and
 * preset-colour tabs over the pagers m/n with adapters g/h; i_2 the wallpaper colours, H the
 * pending picks, o the picked options; E one pager per kind, F tabs already set up, G custom tabs
 * (positions a, labels b); v the saved page; z the "up to" title.
 */
public class ColorSectionState {
    public final Context l;
    public final List<Object> H = new ArrayList<>();
    public final List<Object> i_2 = new ArrayList<>();
    public final List<Object> o = new ArrayList<>();
    public RecyclerView.Adapter<?> g;
    public RecyclerView.Adapter<?> h;
    public boolean E;
    public boolean F;
    public boolean G;
    public TabLayout q;
    public TabLayout r;
    public ViewPager2 m;
    public ViewPager2 n;
    public final List<Object> a = new ArrayList<>();
    public final List<Object> b = new ArrayList<>();
    public Optional<Integer> v = Optional.empty();
    public TextView z;

    public ColorSectionState(Context l) {
        this.l = l;
    }
}
