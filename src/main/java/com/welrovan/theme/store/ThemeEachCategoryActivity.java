package com.welrovan.theme.store;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import androidx.media.MultiTaskRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.work.commands.ActionRunnable;
import model.ThemeInfo;
import storeui.MineThemeAdapter;
import thread.pool.ThreadPools;

/**
 * The themes of one store category (the "category_name" extra), parsed from the theme config as
 * the latest page parses it (MultiTaskRunnable kind 14); a row opens the theme's screen. loadingDialog shows
 * while the list loads; themeList is the loaded list (null until a load answers).
 */
public class ThemeEachCategoryActivity extends Activity {
    /** How long the load may take before ActionRunnable kind 13 ends it. */
    public static final long LOAD_TIMEOUT = 10000;

    public Dialog loadingDialog;
    public List themeList;
    public String categoryName;
    public final Handler handler = new Handler();
    public final Runnable loadTimeout = new ActionRunnable(this, 13);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_each_category_activity);
        categoryName = getIntent().getStringExtra("category_name");
        final ArrayList<ThemeInfo> themes = new ArrayList<>();
        final RecyclerView list = findViewById(R.id.theme_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MineThemeAdapter(themes));
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.prime_loading));
        handler.postDelayed(loadTimeout, LOAD_TIMEOUT);
        final ThemeLatestView config = new ThemeLatestView(this, null);
        ThreadPools.executor.execute(() -> {
            new MultiTaskRunnable(14, config, new ArrayList()).run();
            final ArrayList<ThemeInfo> found = new ArrayList<>();
            for (ThemeInfo theme : config.parsedThemes) {
                if (theme.categories.contains(categoryName)) {
                    found.add(theme);
                }
            }
            handler.post(() -> {
                themes.addAll(found);
                themeList = themes;
                list.getAdapter().notifyDataSetChanged();
                // Themes end the wait at once; an empty answer waits out the timeout, which says so.
                if (!themes.isEmpty()) {
                    handler.removeCallbacks(loadTimeout);
                    loadTimeout.run();
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(loadTimeout);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
