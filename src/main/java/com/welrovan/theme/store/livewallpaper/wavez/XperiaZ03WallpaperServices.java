package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** "Xperia Z" wave (03) live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class XperiaZ03WallpaperServices extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF2E7D32;
    }

    @Override
    protected String backgroundKey() {
        return "xperiaz03_wallpaper_path";
    }
}
