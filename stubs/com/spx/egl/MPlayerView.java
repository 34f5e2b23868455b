package com.spx.egl;

import android.content.Context;
import android.view.View;

import render.GlRenderer;

/**
 * Stand-in for the GL video player view (EGL rendering, which cannot run here): the fields its
 * render thread (androidx.media.MultiTaskRunnable default kind) reads and sets.
 */
public class MPlayerView extends View {
    public androidx.slidingpanelayout.widget.e_2 eglHelper;
    public GlRenderer renderer;
    public Object bridge;
    public int width;
    public int height;
    public volatile boolean running;

    public MPlayerView(Context context) {
        super(context);
    }
}
