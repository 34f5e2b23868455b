/*
 * Draws a circle that grows and fades out from the last touch-down point. onTouchEvent records the
 * point and start time and asks for a draw. onDraw works out progress from the elapsed time and
 * keeps asking for animation frames until progress reaches 1, then resets startTime to -1 so later
 * draws paint nothing.
 */
package com.example.search.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A view that shows a ripple spreading from where it is touched; each invalidate() draws the next frame. */
public class RippleView extends View {
    private static final long DURATION = 400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY;
    /**
     * A value of -1 means no ripple is running.
     */
    private long startTime = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            centerX = event.getX();
            centerY = event.getY();
            startTime = SystemClock.uptimeMillis();
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0) {
            return;
        }
        // Elapsed time over DURATION, capped at 1; for example, 200 ms after touch-down gives 0.5.
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION);
        // Alpha falls from 0x33 at the start to 0 at the end, so the circle fades as it grows.
        paint.setAlpha((int) (0x33 * (1f - progress)));
        // The radius grows from 0 up to the view's longer side.
        canvas.drawCircle(centerX, centerY, progress * Math.max(getWidth(), getHeight()), paint);
        if (progress < 1f) {
            postInvalidateOnAnimation();
        } else {
            startTime = -1;
        }
    }
}
