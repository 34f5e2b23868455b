/*
 * Window-insets listener that sets a view's top padding to zero while keeping its left, right and
 * bottom padding, and then consumes the system window insets.
 */
package app.iconpicker2;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumeWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsets.consumeSystemWindowInsets();
    }
}
