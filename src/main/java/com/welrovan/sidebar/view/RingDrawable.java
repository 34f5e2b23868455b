/*
 * Draws a ring chart: the full circle in the track paint, then the arc paint over it for
 * sweepAngle degrees. The arc is drawn second so it covers the track.
 */
package com.welrovan.sidebar.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring chart: a grey track and, from twelve o'clock clockwise, an arc of sweepAngle degrees.
 */
public final class RingDrawable extends Drawable {
    public int sweepAngle;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RingDrawable(int trackColor, int arcColor, float strokeWidth) {
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(strokeWidth);
        track.setColor(trackColor);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(strokeWidth);
        arc.setColor(arcColor);
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is the largest square centred in the bounds, pulled in by half the stroke so
        // the stroke stays inside. In 200 by 100 bounds with a stroke of 10, the oval runs from
        // 55,5 to 145,95.
        float inset = track.getStrokeWidth() / 2;
        float size = Math.min(getBounds().width(), getBounds().height());
        bounds.set(getBounds().centerX() - size / 2 + inset, getBounds().centerY() - size / 2 + inset,
                getBounds().centerX() + size / 2 - inset, getBounds().centerY() + size / 2 - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        // Canvas angles run clockwise from three o'clock, so 270 starts at the top; a sweep of 90
        // covers a quarter.
        canvas.drawArc(bounds, 270, sweepAngle, false, arc);
    }

    @Override
    public void setAlpha(int alpha) {
        arc.setAlpha(alpha);
        track.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arc.setColorFilter(colorFilter);
        track.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
