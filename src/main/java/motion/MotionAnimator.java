package motion;

import android.os.SystemClock;

/**
 * Clock of the picture-motion effect: one pass lasts durationMs and repeats. A startTime of 0
 * restarts the pass at the next read.
 */
public final class MotionAnimator {
    public int durationMs = 15000;
    public long startTime;

    /** Fraction 0..1 of the current pass. */
    public float getPosition() {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0L) {
            startTime = now;
        }
        return durationMs <= 0 ? 0.0f : ((now - startTime) % durationMs) / (float) durationMs;
    }

    /** Length of a pass in ms, the unit of the play view's progress. */
    public float getScale() {
        return durationMs;
    }
}
