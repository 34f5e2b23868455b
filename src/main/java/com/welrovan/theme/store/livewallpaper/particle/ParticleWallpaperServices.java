package com.welrovan.theme.store.livewallpaper.particle;

import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;

/** Particle live wallpaper (its renderer is not part of this build: it draws a plain frame of its saved background). */
public class ParticleWallpaperServices extends FrameWallpaperService {
    @Override
    protected int frameColor() {
        return 0xFF1A237E;
    }

    @Override
    protected String backgroundKey() {
        return "particle_wallpaper_path";
    }
}
