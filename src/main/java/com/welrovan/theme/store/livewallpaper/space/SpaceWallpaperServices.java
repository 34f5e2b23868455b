package com.welrovan.theme.store.livewallpaper.space;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** Space live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class SpaceWallpaperServices extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF000000;
    }

    @Override
    protected String backgroundKey() {
        return "space_wallpaper_path";
    }
}
