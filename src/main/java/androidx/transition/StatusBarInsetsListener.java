/*
 * Answers each window-insets pass by setting the view's top padding to the status-bar inset while
 * keeping its left, right and bottom padding.
 */
package androidx.transition;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Insets listener of the floating toolbar root: pads it below the status bar. */
public class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public StatusBarInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // The top padding is replaced rather than added to, so repeated insets passes do not stack
        // up.
        view.setPadding(view.getPaddingLeft(), statusBars.top, view.getPaddingRight(), view.getPaddingBottom());
        // The insets go back unchanged, so they are not consumed here.
        return insets;
    }
}
