package com.welrovan.theme.store.livewallpaper.bezierclock;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** Bezier-clock live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class BezierWallpaperService extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF37474F;
    }

    @Override
    protected String backgroundKey() {
        return "bezier_clock_live_wallpaper_path";
    }
}
