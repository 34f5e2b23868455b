/*
 * Fills its bounds with one colour whose paint alpha is raised step by step. start stamps the
 * uptime clock and schedules tick through the drawable's callback. Each step's alpha reaches the
 * paint through applyProgress, and draw only paints the bounds with it. setAlpha records the
 * target alpha without touching the paint.
 */
package drawables;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import app.dispatch.TaskRunnable;

/** A colour that fades in over duration ms once started; tick (TaskRunnable kind 21) draws each frame. */
public class AnimatedDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TaskRunnable tick = new TaskRunnable(this, 21);
    public final TimeInterpolator interpolator = new DecelerateInterpolator();
    public float duration = 300f;
    public long startTime;
    public int alpha = 255;
    public boolean running;

    public AnimatedDrawable(int color) {
        paint.setColor(color);
        // The paint stays transparent until the first applyProgress, so nothing shows before the
        // fade begins.
        paint.setAlpha(0);
    }

    /** Starts the fade from nothing. */
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(tick, startTime);
    }

    /** Shows the frame at progress (0..1) of the fade towards alpha. */
    public void applyProgress(float progress, int alpha) {
        // Scales linearly: progress 0.5 with alpha 255 gives 127 after truncation to int.
        paint.setAlpha((int) (progress * alpha));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
