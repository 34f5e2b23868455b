package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;

/**
 * The "Mine" wallpaper tab. themes lists the installed third-party launcher themes whose
 * wallpaper is copied to each theme's path.
 */
public class MineWallpaperView extends FrameLayout {
    public final Context context;
    public ArrayList themes;

    public MineWallpaperView(Context context) {
        super(context);
        this.context = context;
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
