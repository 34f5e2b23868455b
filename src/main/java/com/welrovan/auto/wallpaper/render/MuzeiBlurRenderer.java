package com.welrovan.auto.wallpaper.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Stand-in for the auto wallpaper's GL renderer, which the first commit lacks: it draws a plain
 * dark-grey frame (with artwork over it, but nothing hands it any), dimmed while blurred (set only
 * by the demo's steps, which nothing starts). refresh() asks the owner (onRefresh) to draw again.
 */
public class MuzeiBlurRenderer {
    public Bitmap artwork;
    public boolean blurred;
    public boolean artDetailMode;
    public Runnable onRefresh;

    public void setState(boolean blurred, boolean artDetailMode) {
        this.blurred = blurred;
        this.artDetailMode = artDetailMode;
        refresh();
    }

    /** The demo's step: the same as setState. */
    public void update(boolean blurred, boolean artDetailMode) {
        setState(blurred, artDetailMode);
    }

    public void refresh() {
        if (onRefresh != null) {
            onRefresh.run();
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(Color.DKGRAY);
        if (artwork != null) {
            canvas.drawBitmap(artwork, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        }
        if (blurred) {
            canvas.drawColor(0x99000000);
        }
    }
}
