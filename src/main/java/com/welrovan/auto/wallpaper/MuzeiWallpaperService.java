package com.welrovan.auto.wallpaper;

import android.service.wallpaper.WallpaperService;

/** The auto wallpaper's live wallpaper service, named as the component the chooser previews. */
public class MuzeiWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
