package com.gallerio.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ironsource.e00;

import render.WallpaperRenderer;

/**
 * The in-app live wallpaper preview. Its host marks it resumed or paused; a wallpaper change made
 * while paused waits in pendingRunnable until the host resumes it.
 */
public class LiveWallpaperDisplayView extends FrameLayout {

    public boolean resumed;
    public WallpaperRenderer renderer;
    public e00 pendingRunnable;

    public LiveWallpaperDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
