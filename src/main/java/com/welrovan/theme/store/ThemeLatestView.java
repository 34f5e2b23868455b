package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.media.MultiTaskRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;

import model.ThemeInfo;
import storeui.MineThemeAdapter;
import thread.pool.ThreadPools;

/**
 * The "latest" page of the theme store: the online themes of the theme config, read and sorted
 * off the main thread by MultiTaskRunnable kind 14, then shown here.
 */
public class ThemeLatestView extends TabView {
    public final Context context;
    /** Position the next parsed theme gets. */
    public int nextPosition;
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    /** Every theme MultiTaskRunnable kind 14 last parsed from the theme config, of all categories. */
    public ArrayList<ThemeInfo> parsedThemes = new ArrayList<>();
    public View loadingView;
    public RecyclerView.Adapter adapter;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.mine_theme_view, this, true);
        RecyclerView list = findViewById(R.id.mine_theme_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MineThemeAdapter(themes);
        list.setAdapter(adapter);
        loadingView = findViewById(R.id.mine_theme_progress);
        loadingView.setVisibility(View.VISIBLE);
        update();
    }

    @Override
    public void update() {
        final ArrayList<ThemeInfo> latest = new ArrayList<>();
        ThreadPools.executor.execute(() -> {
            nextPosition = 0;
            new MultiTaskRunnable(14, this, latest).run();
            post(() -> {
                themes.clear();
                themes.addAll(latest);
                if (loadingView != null && !themes.isEmpty()) {
                    loadingView.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            });
        });
    }
}
