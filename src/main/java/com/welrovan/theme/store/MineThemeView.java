package com.welrovan.theme.store;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.iconpack.BackgroundTask;
import compat.ReceiverCompat;
import model.ThemeInfo;
import store.StoreLiveData;
import storeui.MineThemeAdapter;

/**
 * The "mine" page of the theme store: the themes the user has, and which one is applied. While a
 * theme's wallpaper is being set its package is in wallpaperPending and the page shows progress.
 */
public class MineThemeView extends TabView {
    public final Context mContext;
    public final List<ThemeInfo> mThemeDataList = new ArrayList<>();
    /** Package of the applied theme. */
    public String mApplyThemePkg;
    /** Package of each listed theme to its index in mThemeDataList. */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();
    public final HashSet<String> wallpaperPending = new HashSet<>();
    public boolean applying;
    public final MineThemeAdapter adapter;
    public final View progress;
    public ThemeActionReceiver receiver;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.mine_theme_view, this, true);
        RecyclerView list = findViewById(R.id.mine_theme_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MineThemeAdapter(mThemeDataList);
        adapter.mineView = this;
        list.setAdapter(adapter);
        progress = findViewById(R.id.mine_theme_progress);
    }

    /**
     * The applied theme is the one the store last applied, else the launcher's own. The themes the
     * user has are loaded off the main thread (BackgroundTask 14), which posts them back (UiUpdateRunnable 4).
     */
    @Override
    public void onCreate() {
        ThemeInfo applied = StoreLiveData.appliedTheme.getValue();
        mApplyThemePkg = applied != null ? applied.packageName : mContext.getPackageName();
        IntentFilter filter = new IntentFilter("uninstall_theme");
        filter.addAction(mContext.getPackageName() + ".ACTION_APPLY_THEME");
        ReceiverCompat.registerReceiver(mContext, receiver = new ThemeActionReceiver(this), filter, 4);
        new Thread(new BackgroundTask(this, 14)).start();
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * A tap on a row: the theme's wallpaper (its folder's wallpaper.jpg, else .png) is set off the
     * main thread while ApplyThemeTask waits for it, then the theme is applied.
     */
    public void applyTheme(int position) {
        ThemeInfo theme = mThemeDataList.get(position);
        File wallpaper = new File(theme.path + theme.name, "wallpaper.jpg");
        if (!wallpaper.exists()) {
            wallpaper = new File(theme.path + theme.name, "wallpaper.png");
        }
        if (wallpaper.exists()) {
            wallpaperPending.add(theme.packageName);
            new Thread(new WallpaperApplier(this, wallpaper.getPath())).start();
        }
        post(new ApplyThemeTask(this, position));
    }

    /** Whether the wallpaper of the theme packageName is still being set. */
    public boolean needApplyWallpaper(String packageName) {
        return wallpaperPending.contains(packageName);
    }

    public boolean checkIsApply$1(String packageName) {
        return packageName != null && packageName.equals(mApplyThemePkg);
    }

    public static void setApplying(MineThemeView view, boolean applying) {
        view.applying = applying;
        view.progress.setVisibility(applying ? View.VISIBLE : View.GONE);
    }

    public static MineThemeAdapter getAdapter(MineThemeView view) {
        return view.adapter;
    }

    /** Shows themes, marking the one whose package is mApplyThemePkg as applied. */
    public static void updateThemes(MineThemeView view, ArrayList themes) {
        view.mThemeDataList.clear();
        view.mApplyMap.clear();
        view.adapter.appliedPosition = -1;
        view.adapter.appliedTheme = null;
        for (int i = 0; i < themes.size(); i++) {
            ThemeInfo theme = (ThemeInfo) themes.get(i);
            view.mThemeDataList.add(theme);
            view.mApplyMap.put(theme.packageName, i);
            theme.applied = view.checkIsApply$1(theme.packageName);
            if (theme.applied) {
                view.adapter.appliedPosition = i;
                view.adapter.appliedTheme = theme;
            }
        }
        view.refresh();
    }

    /** Index of the theme of packageName in the list, or -1. */
    public static int indexOfTheme(MineThemeView view, String packageName) {
        Integer index = view.mApplyMap.get(packageName);
        return index == null ? -1 : index;
    }

    /** Drops the uninstalled theme at position when it is the theme of packageName. */
    public static void uninstallTheme(MineThemeView view, String packageName, int position, String name) {
        if (position >= 0 && position < view.mThemeDataList.size()
                && view.mThemeDataList.get(position).packageName.equals(packageName)) {
            ArrayList<ThemeInfo> rest = new ArrayList<>(view.mThemeDataList);
            rest.remove(position);
            updateThemes(view, rest);
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
