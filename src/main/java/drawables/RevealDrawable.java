package drawables;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.dispatch.TaskRunnable;

/**
 * A touch reveal: a circle of color that grows from origin (phase 1, then 2 while held) and shrinks
 * or fades away (phase 4) back to phase 0 (idle). state picks the animation: -1 or 0 fade and scale,
 * 1 radius only. tickTask (TaskRunnable kind 22) draws each frame.
 */
public class RevealDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TaskRunnable tickTask = new TaskRunnable(this, 22);
    public final TimeInterpolator inInterp = new DecelerateInterpolator();
    public final TimeInterpolator outInterp = new AccelerateInterpolator();
    public final PointF origin = new PointF();
    public final int state;
    public final int color;
    public int scaleDuration = 300;
    public int fadeDuration = 200;
    public float radius;
    public long startTime;
    public int phase;
    public float alpha = 1f;
    public float scale = 1f;
    private float x, y, currentRadius;
    private int baseAlpha = 255;

    public RevealDrawable(int color, int state) {
        this.color = color;
        this.state = state;
        paint.setColor(color);
    }

    /** Starts the reveal at (x, y). */
    public void press(float x, float y) {
        origin.set(x, y);
        radius = Math.max(getBounds().width(), getBounds().height());
        startTime = SystemClock.uptimeMillis();
        setPhase(1);
        scheduleSelf(tickTask, startTime);
    }

    /** Ends the reveal once it has grown. */
    public void release() {
        if (phase == 2) {
            startTime = SystemClock.uptimeMillis();
            setPhase(4);
            scheduleSelf(tickTask, startTime);
        }
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    /** True while the reveal grows (1) or goes away (4). */
    public boolean isRunning() {
        return phase == 1 || phase == 4;
    }

    /** Puts the circle's centre at (x, y) with radius r. */
    public void moveTo(float x, float y, float r) {
        this.x = x;
        this.y = y;
        this.currentRadius = r;
    }

    @Override
    public void draw(Canvas canvas) {
        if (phase == 0) {
            return;
        }
        paint.setColor(color);
        if (state != 1) {
            paint.setAlpha((int) (alpha * baseAlpha));
        } else {
            paint.setAlpha(paint.getAlpha() * baseAlpha / 255);
        }
        canvas.drawCircle(x, y, currentRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        baseAlpha = alpha;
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
