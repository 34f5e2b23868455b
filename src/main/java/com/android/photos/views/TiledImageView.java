package com.android.photos.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tiles.ViewAnimationTask;

/** Shows a large image in tiles; renderer.animationTask holds the tiles. */
public class TiledImageView extends FrameLayout {
    /** The image the view shows and the renderer of its tiles. */
    public static class Renderer {
        public ViewAnimationTask animationTask;
    }

    public final Renderer renderer = new Renderer();

    public TiledImageView(Context context) {
        this(context, null);
    }

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
