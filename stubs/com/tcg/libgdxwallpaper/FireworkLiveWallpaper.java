// Stand-in for the firework module's libGDX live wallpaper service (a GL renderer): an engine that draws nothing.
package com.tcg.libgdxwallpaper;

import android.service.wallpaper.WallpaperService;

public class FireworkLiveWallpaper extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
