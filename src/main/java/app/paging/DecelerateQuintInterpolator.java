/*
 * Quintic ease-out, (t−1)⁵ + 1, which starts fast and settles at 1; an input of 0.5 gives 0.96875.
 */
package app.paging;

import android.graphics.Rect;
import android.view.animation.Interpolator;

import com.welrovan.select.view.PagedView;

public final class DecelerateQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        Rect rect = PagedView.TEMP_RECT;
        input -= 1.0f;
        return input * input * input * input * input + 1;
    }
}
