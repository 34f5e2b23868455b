/*
 * Fills two static lookup tables for a cubic ease curve when the class is loaded, then works out a
 * normalizing factor. Each of the 100 samples bisects the curve parameter t until one cubic
 * coordinate matches the sample, then stores the other coordinate in the table. The instance
 * fields are scroll state that this static setup does not touch.
 */
package app.paging;

import android.animation.TimeInterpolator;

import com.p.launcher.locker.StringFormatUtils;

import ui.ToastUtils;

public final class BezierScroller {
    public static final float CONTROL_1 = 0.5f;
    public static final float CONTROL_2 = 0.175f;
    public static final float CONTROL_3 = 0.35000002f;
    public static final int SAMPLE_COUNT = 100;
    public static final float SCALE = 8.0f;
    /**
     * Sized SAMPLE_COUNT + 1 so that index 100 can hold the end point 1.
     */
    public static final float[] xTable = new float[SAMPLE_COUNT + 1];
    public static final float[] yTable = new float[SAMPLE_COUNT + 1];
    public static float NORMALIZER = 1.0f;

    public int finalY;
    public int startY;
    public int startX;
    public long startTime;
    public int duration;
    public int finalX;
    public int currX;
    public int currY;
    public boolean finished;
    public float initialVelocity;
    public float currentVelocity;
    public float friction;
    public TimeInterpolator interpolator;

    // Fills the spline lookup tables by bisecting the curve parameter for each sample.
    static {
        Math.log(0.78d);
        Math.log(0.9d);
        float f1;
        float f2;
        float f3;
        float f4;
        float f5;
        float f6;
        float f8 = 0.0f;
        float f10 = 0.0f;
        for (int i = 0; i < SAMPLE_COUNT; i++) {
            float f = ((float) i) / ((float) SAMPLE_COUNT);
            float f7 = 1.0f;
            while (true) {
                // The bracket for t is [f8, f7]; f7 starts again at 1 for each sample, but f8
                // keeps the previous sample's root, which lies below the new root because f only
                // grows.
                f1 = StringFormatUtils.splitInterval(f7, f8, 2.0f, f8);
                f2 = 1.0f - f1;
                f3 = 3.0f * f1 * f2;
                f4 = f1 * f1 * f1;
                // The cubic 3t(1−t)(0.175(1−t) + 0.35t) + t³; for sample 50 the loop looks for t
                // where this equals 0.5.
                f5 = f3 * ((CONTROL_2 * f2) + (CONTROL_3 * f1)) + f4;
                f6 = f5 - f;
                // Stops within 1e-5 of the target; if the value is too high, the upper bound moves
                // down to t, otherwise the lower bound moves up to t.
                if (Math.abs(f6) < 1.0E-5d) {
                    break;
                } else if (f6 > 0.0f) {
                    f7 = f1;
                } else {
                    f8 = f1;
                }
            }
            // Stores the other coordinate, 3t(1−t)(0.5(1−t) + t) + t³, at the t just found.
            xTable[i] = f4 + (f3 * ((f2 * CONTROL_1) + f1));
            float f9 = 1.0f;
            while (true) {
                // The mirror search: it solves the 0.5 and 1 control cubic for f and keeps its own
                // lower bound, f10, across samples.
                f1 = StringFormatUtils.splitInterval(f9, f10, 2.0f, f10);
                f2 = 1.0f - f1;
                f3 = 3.0f * f1 * f2;
                f4 = f1 * f1 * f1;
                f5 = f3 * ((f2 * CONTROL_1) + f1) + f4;
                f6 = f5 - f;
                if (Math.abs(f6) < 1.0E-5d) {
                    break;
                } else if (f6 > 0.0f) {
                    f9 = f1;
                } else {
                    f10 = f1;
                }
            }
            yTable[i] = f4 + (f3 * ((CONTROL_3 * f1) + (CONTROL_2 * f2)));
        }
        // The end points are set exactly rather than searched, so both curves finish at 1.
        yTable[SAMPLE_COUNT] = 1.0f;
        xTable[SAMPLE_COUNT] = 1.0f;
        // Taking the reciprocal means computeEase(1) times NORMALIZER equals 1.
        NORMALIZER = 1.0f / ToastUtils.computeEase(1.0f);
    }
}
