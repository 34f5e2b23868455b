/*
 * Maps animation progress through a piecewise-linear curve given by the parallel xValues and
 * yValues arrays, and clamps inputs at or outside 0 and 1 to the ends.
 */
package app.anim;

import android.view.animation.Interpolator;

import com.p.launcher.locker.StringFormatUtils;

public final class SplineInterpolator implements Interpolator {
    public float[] xValues;
    public float[] yValues;

    @Override
    public final float getInterpolation(float x) {
        if (x <= 0.0f) {
            return 0.0f;
        }
        if (x >= 1.0f) {
            return 1.0f;
        }
        // Binary search for the segment containing x.
        int low = 0;
        int high = this.xValues.length - 1;
        // The binary search needs xValues in ascending order; with xValues {0, 0.5, 1} and x 0.7
        // it ends with low 1 and high 2.
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (x < this.xValues[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }
        float xRange = this.xValues[high] - this.xValues[low];
        // Two equal x values would make the segment fraction divide by zero, so the left y value
        // is returned instead.
        if (xRange == 0.0f) {
            return this.yValues[low];
        }
        return StringFormatUtils.lerp(this.yValues[high], this.yValues[low], (x - this.xValues[low]) / xRange, this.yValues[low]);
    }
}
