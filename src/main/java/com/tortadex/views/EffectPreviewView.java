/*
 * Redraws a live-effect preview on every frame. onDraw sizes and paints the breath light when one
 * is set, then strokes a border in the Effect's colour and width. Changes made through getEffect
 * need no invalidate, since the next frame picks them up.
 */
package com.tortadex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.parcel.BreathLightDrawable;

/**
 * The preview of a live-effect settings screen: it draws the breath light (when one is set) and
 * the effect's border, borderWidth pixels wide.
 */
public class EffectPreviewView extends View {
    /** The effect's values that its settings change. */
    public static final class Effect {
        public int borderWidth;
        public int color = Color.WHITE;
    }

    private final Effect effect = new Effect();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BreathLightDrawable breathLight;

    public EffectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public BreathLightDrawable getBreathLight() {
        return breathLight;
    }

    public void setBreathLight(BreathLightDrawable breathLight) {
        this.breathLight = breathLight;
        invalidate();
    }

    public Effect getEffect() {
        return effect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (breathLight != null) {
            // Sized on every draw, so it follows the view's current size.
            breathLight.setSize(getWidth(), getHeight());
            breathLight.draw(canvas);
        }
        if (effect.borderWidth > 0) {
            borderPaint.setColor(effect.color);
            borderPaint.setStrokeWidth(effect.borderWidth);
            // The stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view: width 8 is drawn along a rectangle 4 px in.
            float half = effect.borderWidth / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
        postInvalidateOnAnimation();
    }
}
