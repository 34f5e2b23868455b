package com.welrovan.theme.store.livewallpaper.hypnoclock;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** Hypnotic-clock live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class Clock2WallpaperService extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF263238;
    }

    @Override
    protected String backgroundKey() {
        return "hypnotic_clock_live_wallpaper_path";
    }
}
