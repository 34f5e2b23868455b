package com.welrovan.auto.wallpaper.render;

import android.os.Handler;
import android.os.Looper;

/**
 * The auto wallpaper's demo mode: its renderer is switched between sharp and blurred on handler
 * (app.iconpack.BackgroundTask kind 5, then ActionRunnable kind 10 six seconds later).
 */
public class DemoRenderController {
    public final MuzeiBlurRenderer renderer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DemoRenderController(MuzeiBlurRenderer renderer) {
        this.renderer = renderer;
    }
}
