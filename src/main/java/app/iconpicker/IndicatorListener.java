package app.iconpicker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Kind 1: one dot per page in indicator; the dot of the page shown is drawn full and the others
 * faded.
 */
public final class IndicatorListener extends ViewPager2.OnPageChangeCallback {
    public final LinearLayout indicator;
    public final int kind;

    public IndicatorListener(LinearLayout indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 1) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                View dot = indicator.getChildAt(i);
                dot.setSelected(i == position);
                dot.setAlpha(i == position ? 1f : 0.3f);
            }
        }
    }
}
