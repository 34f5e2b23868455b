package com.welrovan.theme.store.livewallpaper.gradient;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** Gradient live wallpaper (its renderer is not part of this build: it draws a plain frame). */
public class GradientWallpaperService extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF5C6BC0;
    }
}
