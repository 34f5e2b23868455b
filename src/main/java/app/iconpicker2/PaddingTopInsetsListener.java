/*
 * Window-insets listener that sets a view's top padding to the owning IconPickerFragment's
 * wallpaper_preview_margin_top dimension, keeps the other sides, and consumes the system window
 * insets.
 */
package app.iconpicker2;

import android.view.View;
import android.view.WindowInsets;

import com.welrovan.plauncher.R;

public final class PaddingTopInsetsListener implements View.OnApplyWindowInsetsListener {
    public final IconPickerFragment owner;

    public PaddingTopInsetsListener(IconPickerFragment iconPickerFragment) {
        this.owner = iconPickerFragment;
    }

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // getDimension returns pixels as a float, and the cast truncates it, so 24.75 becomes 24.
        // The fragment has to be attached, because getResources throws otherwise.
        int dimension = (int) this.owner.getResources().getDimension(R.dimen.wallpaper_preview_margin_top);
        view.setPadding(view.getPaddingLeft(), dimension, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsets.consumeSystemWindowInsets();
    }
}
