package com.p.launcher.util;

import android.app.WallpaperManager;
import android.os.IBinder;

/**
 * Moves the wallpaper with the home screen's pages: offsetX (0 to 1) is handed to the wallpaper
 * manager for the window, in steps of one page (xStep), while the window is attached.
 */
public class WallpaperOffsetInterpolator {
    public final WallpaperManager wallpaperManager;
    public IBinder windowToken;
    public float offsetX;
    public float xStep;

    public WallpaperOffsetInterpolator(WallpaperManager wallpaperManager) {
        this.wallpaperManager = wallpaperManager;
    }

    public static void updateOffset(WallpaperOffsetInterpolator interpolator) {
        if (interpolator.windowToken == null) {
            return;
        }
        interpolator.wallpaperManager.setWallpaperOffsetSteps(interpolator.xStep, 1.0f);
        interpolator.wallpaperManager.setWallpaperOffsets(interpolator.windowToken, interpolator.offsetX, 0.5f);
    }
}
