package com.welrovan.theme.store.livewallpaper.waterripple;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** Water-ripple live wallpaper (the name is this build's: the code names none) (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class WaterRippleWallpaperService extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF006064;
    }

    @Override
    protected String backgroundKey() {
        return "water_ripple_background_path";
    }
}
