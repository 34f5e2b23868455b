/*
 * Holds either a buffer of 26 eased color components or, through the second constructor, an
 * activity and a plain ratio. Call interpolate only on an instance from the float constructor,
 * since it casts values to float[].
 */
package app.search.card;

import colors.ColorPool;
import com.example.search.SearchActivity;
import com.p.launcher.locker.StringFormatUtils;

public final class ColorInterpolator {
    public final Object values;
    public final float ratio;

    public ColorInterpolator(float f, float f2) {
        this.values = new float[26];
        // The threshold is the share of f left after removing f2: with f = 10 and f2 = 4 it is
        // 0.6.
        this.ratio = (f - f2) / f;
    }

    public void interpolate(float value, int start, int end) {
        float ratio;
        ratio = this.ratio;
        // Values at or below the threshold map to 0 and the rest are stretched to 0..1: with
        // threshold 0.6, a value of 0.8 gives 0.5.
        ratio = value > ratio ? (value - ratio) / (1.0F - ratio) : 0.0F;
        // Cosine easing: 0.5 stays 0.5, and 0.25 becomes about 0.146.
        ratio = (1.0F - ((float) Math.cos(ratio * 3.1415927F))) / 2.0F;
        for (int i = 0; i < 26; i++) {
            ((float[]) this.values)[i] = StringFormatUtils.lerp(
                    ColorPool.sColorPools[end].components[i],
                    ColorPool.sColorPools[start].components[i],
                    ratio,
                    ColorPool.sColorPools[start].components[i]);
        }
    }

    // here the activity is kept in the field that otherwise holds the interpolated values
    public ColorInterpolator(SearchActivity activity, float ratio) {
        this.values = activity;
        this.ratio = ratio;
    }

}
