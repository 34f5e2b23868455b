/*
 * Applies window insets as padding in one of two modes chosen at construction;
 * EditActivityObserver uses mode 0.
 */
package layer.editor;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int mode;
    public final View target;

    public InsetsListener(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        switch (this.mode) {
            case 0:
                // Mode 0 sets only the target's bottom padding, from inset type 2, and zeroes its
                // other three sides.
                Insets bottomInset = windowInsets.getInsets(2);
                this.target.setPadding(0, 0, 0, bottomInset.bottom);
                return windowInsets;
            default:
                Insets systemBars = windowInsets.getInsets(1);
                Insets cutout = windowInsets.getInsets(128);
                Insets bars = windowInsets.getInsets(2);
                // Top padding takes the larger of the two top insets; e.g. 24 and 32 give 32.
                v.setPadding(bars.left, Math.max(systemBars.top, cutout.top), bars.right, 0);
                View view2 = this.target;
                view2.setPadding(view2.getPaddingLeft(), 0, this.target.getPaddingRight(), bars.bottom);
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsets;
        }
    }
}
