package com.welrovan.auto.wallpaper.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * Draws the auto wallpaper: the current artwork, dimmed while blurred (the screen is locked or
 * an art detail is shown). refresh() asks the owner (onRefresh) to draw again.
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
