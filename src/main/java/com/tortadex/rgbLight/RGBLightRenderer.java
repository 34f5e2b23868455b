package com.tortadex.rgbLight;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.SystemClock;

/**
 * Draws the RGB edge light: a border of the given width around the bounds. Style 0 is one steady
 * colour; any other style runs the border colours around the edge once per duration.
 * Border type 0 has square corners, 1 rounded ones, and 2 fully round ends.
 */
public class RGBLightRenderer {
    public int style;
    public int width;
    public int color;
    public int duration;
    public int borderType;
    public int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();

    public RGBLightRenderer() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setWidthAndColor(int width, int color) {
        this.width = width;
        this.color = color;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBorder(int[] colors, int borderType) {
        this.colors = colors;
        this.borderType = borderType;
    }

    /** Draws one frame; returns true while the light is moving, so the caller draws again. */
    public boolean draw(Canvas canvas, int viewWidth, int viewHeight) {
        paint.setStrokeWidth(width);
        rect.set(width / 2f, width / 2f, viewWidth - width / 2f, viewHeight - width / 2f);
        float radius = borderType == 0 ? 0 : borderType == 1 ? Math.min(viewWidth, viewHeight) / 8f : Math.min(viewWidth, viewHeight) / 2f;
        boolean moving = style != 0 && colors != null && colors.length > 1 && duration > 0;
        if (moving) {
            int[] ring = new int[colors.length + 1];
            System.arraycopy(colors, 0, ring, 0, colors.length);
            ring[colors.length] = colors[0];
            SweepGradient gradient = new SweepGradient(viewWidth / 2f, viewHeight / 2f, ring, null);
            matrix.setRotate(360f * (SystemClock.uptimeMillis() % duration) / duration, viewWidth / 2f, viewHeight / 2f);
            gradient.setLocalMatrix(matrix);
            paint.setShader(gradient);
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        return moving;
    }
}
