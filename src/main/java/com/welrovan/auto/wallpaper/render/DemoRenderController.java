package com.welrovan.auto.wallpaper.render;

import android.os.Handler;
import android.os.Looper;

/** Drives the renderer of the demo preview: sharp, then blurred again a few seconds later. */
public class DemoRenderController {
    public final MuzeiBlurRenderer renderer;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DemoRenderController(MuzeiBlurRenderer renderer) {
        this.renderer = renderer;
    }
}
