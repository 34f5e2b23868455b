/*
 * Draws a 270-degree arc. While running, it redraws itself each frame with a start angle taken
 * from the clock, so the arc turns once per second.
 */
package spinner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** A loading spinner: an arc that turns once a second while running. */
public class SpinnerDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;

    public SpinnerDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void draw(Canvas canvas) {
        oval.set(getBounds());
        // Inset by the stroke width so the stroke stays inside the bounds.
        oval.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        // The millisecond within the current second times 0.36 gives 0 to 359.64 degrees; 500 ms
        // gives 180. When stopped, the arc rests at 0.
        float start = running ? (SystemClock.uptimeMillis() % 1000) * 0.36f : 0f;
        canvas.drawArc(oval, start, 270f, false, paint);
        if (running) {
            // Asking for another draw keeps the animation going until running turns false.
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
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
