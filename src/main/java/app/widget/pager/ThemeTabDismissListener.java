/*
 * When its popup is dismissed, starts a new thread running ProgressAnimationRunnable with
 * animateIn false. That thread fades the alpha from 0.5 back up toward full.
 */
package app.widget.pager;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

public final class ThemeTabDismissListener implements PopupWindow.OnDismissListener {
    public final NewThemeTabActivity activity;

    public ThemeTabDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        new Thread(new ProgressAnimationRunnable(activity, false)).start();
    }
}
