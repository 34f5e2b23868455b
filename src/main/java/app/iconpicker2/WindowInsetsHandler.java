package app.iconpicker2;

import android.view.View;
import android.view.WindowInsets;

/** Keeps the section container's last section above the navigation bar: bottom inset as padding. */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
