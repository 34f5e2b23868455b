/*
 * Holds the colour as separate hue, saturation, value and alpha fields. onMeasure picks a height
 * from the width, and onSizeChanged splits the area into the parts using the same 30 dp bar and 10
 * dp gap. onDraw builds gradients from the current fields. onTouchEvent locks each drag to the
 * part hit on touch-down and, on every event of that drag, updates the fields, calls the listener
 * and redraws.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV picker: a saturation/value square, a hue bar on its right and, when shown, an alpha bar
 * below. Dragging in a part moves the colour and tells the listener.
 */
public class ColorPickerView extends View {
    private static final int PANEL_SV = 0, PANEL_HUE = 1, PANEL_ALPHA = 2;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF(), hueRect = new RectF(), alphaRect = new RectF();
    private float hue = 0f, sat = 0f, val = 1f;
    private int alpha = 0xFF;
    public boolean alphaSliderVisible;
    /**
     * Holds -1 when no drag is active; otherwise it is the part picked on ACTION_DOWN, so a drag
     * that leaves that part keeps changing it.
     */
    private int touchPanel = -1;
    private OnColorChangedListener onColorChangedListener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setAlphaSliderVisible(boolean visible) {
        if (alphaSliderVisible != visible) {
            alphaSliderVisible = visible;
            requestLayout();
            invalidate();
        }
    }

    public OnColorChangedListener getOnColorChangedListener() {
        return onColorChangedListener;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[] {hue, sat, val});
    }

    /**
     * The callback flag decides whether the listener hears about this change; the view redraws
     * either way.
     */
    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        alpha = Color.alpha(color);
        if (callback && onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(getColor());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A size of 0, as an unspecified measure spec can give, falls back to 260 dp.
        if (width == 0) {
            width = (int) (260 * density);
        }
        float bar = 30 * density, gap = 10 * density;
        // At density 1 and width 260, the square is 220 px tall; with the alpha bar shown, the
        // view is 220 + 40 = 260 px tall.
        int height = (int) (width - bar - gap + (alphaSliderVisible ? bar + gap : 0));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float bar = 30 * density, gap = 10 * density;
        float side = w - bar - gap;
        svRect.set(0, 0, side, side);
        hueRect.set(side + gap, 0, w, side);
        alphaRect.set(0, side + gap, w, side + gap + bar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pure = Color.HSVToColor(new float[] {hue, 1f, 1f});
        Shader valShader = new LinearGradient(svRect.left, svRect.top, svRect.left, svRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader satShader = new LinearGradient(svRect.left, svRect.top, svRect.right, svRect.top,
                Color.WHITE, pure, Shader.TileMode.CLAMP);
        // Multiplying the two gradients makes the top-left white, the whole bottom black and the
        // top-right the pure hue.
        paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);
        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            // Hues run from 360 at the top down to 0 at the bottom in 60-degree steps, which
            // matches the mapping in onTouchEvent.
            hues[i] = Color.HSVToColor(new float[] {360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        if (alphaSliderVisible) {
            // The bar fades from the opaque colour on the left to fully transparent on the right.
            int opaque = getColor() | 0xFF000000;
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0,
                    opaque, opaque & 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
        }
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The square is tested first, then the hue bar; the alpha bar counts only while it is
            // shown.
            touchPanel = svRect.contains(x, y) ? PANEL_SV : hueRect.contains(x, y) ? PANEL_HUE
                    : alphaSliderVisible && alphaRect.contains(x, y) ? PANEL_ALPHA : -1;
        }
        if (touchPanel < 0) {
            return super.onTouchEvent(event);
        }
        if (touchPanel == PANEL_SV) {
            sat = clamp((x - svRect.left) / svRect.width());
            // Top of the square is value 1 and bottom is 0; left is saturation 0 and right is 1.
            val = 1f - clamp((y - svRect.top) / svRect.height());
        } else if (touchPanel == PANEL_HUE) {
            // A touch halfway down the bar gives 360 - 0.5 * 360 = 180.
            hue = 360f - clamp((y - hueRect.top) / hueRect.height()) * 360f;
        } else {
            // A quarter of the way across gives 255 - 63.75 = 191.25, which the cast truncates to
            // 191.
            alpha = (int) (255 - clamp((x - alphaRect.left) / alphaRect.width()) * 255);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The reset comes after the final position has been applied, so the value where the
            // finger lifts still counts.
            touchPanel = -1;
        }
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(getColor());
        }
        invalidate();
        return true;
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
