package com.tortadex.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tortadex.LiveEffectItem;

import java.util.ArrayList;
import java.util.List;

/** The editor's strip of effect items; its listener hears the clicks on them. */
public class EffectContainerView extends LinearLayout {
    public final List<LiveEffectItem> items = new ArrayList<>();
    public View.OnClickListener listener;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<LiveEffectItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /** Adds the item at index, or at the end when index is negative. */
    public void addItem(LiveEffectItem item, int index) {
        if (index < 0) {
            items.add(item);
        } else {
            items.add(index, item);
        }
    }
}
