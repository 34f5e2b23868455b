package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** "Xperia Z" wave (01) live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class XperiaZ01WallpaperServices extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF0277BD;
    }

    @Override
    protected String backgroundKey() {
        return "xperiaz01_wallpaper_path";
    }
}
