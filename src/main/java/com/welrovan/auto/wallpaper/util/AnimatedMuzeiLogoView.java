/*
 * Draws a ring that grows clockwise from the top as time passes. progress turns the time since
 * startTime into a fraction, and onDraw keeps asking for frames until the ring is complete.
 * Callers set startTime and state; setState does not redraw by itself.
 */
package com.welrovan.auto.wallpaper.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The auto wallpaper's logo, drawn as it appears: in state 1 its ring is traced over
 * DURATION_MS from startTime; in state 0 nothing is drawn.
 */
public class AnimatedMuzeiLogoView extends View {
    public static final long DURATION_MS = 1000L;
    public long startTime;
    public int state;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF bounds = new RectF();

    public AnimatedMuzeiLogoView(Context context) {
        this(context, null);
    }

    public AnimatedMuzeiLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp, scaled by screen density.
        paint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
        paint.setColor(Color.DKGRAY);
    }

    public void setState(int state) {
        this.state = state;
    }

    /** How much of the ring is drawn, 0 to 1. */
    public float progress() {
        if (state != 1) return 0f;
        // Clamped to 0..1; for example, 250 ms after startTime it is 0.25, a quarter ring.
        return Math.max(0f, Math.min(1f, (System.currentTimeMillis() - startTime) / (float) DURATION_MS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float p = progress();
        if (p <= 0f) return;
        float inset = paint.getStrokeWidth();
        // Shrinks by one stroke width on each side so the stroke stays inside the view.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(bounds, -90f, 360f * p, false, paint);
        // Frames are requested only while the ring is incomplete, so drawing stops at full
        // progress.
        if (p < 1f) postInvalidateOnAnimation();
    }
}
