package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** "Xperia Z" wave (02) live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class XperiaZ02WallpaperServices extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF00838F;
    }

    @Override
    protected String backgroundKey() {
        return "xperiaz02_wallpaper_path";
    }
}
