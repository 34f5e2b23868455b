package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.welrovan.plauncher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.widget.pager.MineWallpaperAdapter;
import app.work.commands.ActionRunnable;
import model.ThemeInfo;

/**
 * The "Mine" wallpaper tab. themes lists the installed third-party launcher themes whose
 * wallpaper is copied to each theme's path; wallpapers are the copies the grid shows.
 */
public class MineWallpaperView extends TabView {
    public final Context context;
    public ArrayList themes;
    public final List<String> wallpapers = new ArrayList<>();
    public final int placeholderRes = R.drawable.ic_place_hold;
    public MineWallpaperAdapter adapter;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /** The themes are found and their wallpapers copied (ActionRunnable 12) at background priority (ActionRunnable 11). */
    @Override
    public void onCreate() {
        GridView grid = findViewById(R.id.photo_grid);
        grid.setAdapter(adapter = new MineWallpaperAdapter(this));
        new Thread(new ActionRunnable((Runnable) this::loadWallpapers, 11)).start();
    }

    /** Copies the themes' wallpapers, then shows the ones that were copied. */
    public void loadWallpapers() {
        new ActionRunnable(this, 12).run();
        ArrayList<String> copied = new ArrayList<>();
        for (Object theme : themes) {
            if (new File(((ThemeInfo) theme).path).length() > 0) {
                copied.add(((ThemeInfo) theme).path);
            }
        }
        post(() -> {
            wallpapers.clear();
            wallpapers.addAll(copied);
            adapter.notifyDataSetChanged();
        });
    }

    /** Adds one theme per package found, each with the file its wallpaper is copied to. */
    public void addThemes(PackageManager pm, List<ResolveInfo> resolveInfos) {
        File dir = new File(context.getFilesDir(), "mine_wallpaper");
        dir.mkdirs();
        for (ResolveInfo info : resolveInfos) {
            String packageName = info.activityInfo.packageName;
            boolean known = false;
            for (Object theme : themes) {
                known |= packageName.equals(((ThemeInfo) theme).packageName);
            }
            if (!known) {
                ThemeInfo theme = new ThemeInfo();
                theme.packageName = packageName;
                theme.name = String.valueOf(info.loadLabel(pm));
                theme.path = new File(dir, packageName + ".jpg").getPath();
                themes.add(theme);
            }
        }
    }
}
