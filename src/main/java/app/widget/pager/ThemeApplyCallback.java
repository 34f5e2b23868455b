/*
 * Implements BackCallback for ThemeApplyActivity by handing work to the UI thread as a
 * UiTaskRunnable. The runnable is built from this callback and a code chosen by mode.
 */
package app.widget.pager;

import androidx.appcompat.app.UiTaskRunnable;

import app.nav.BackCallback;

import com.welrovan.theme.store.ThemeApplyActivity;

public final class ThemeApplyCallback implements BackCallback {
    public final int mode;
    /**
     * If back runs on the main thread, runOnUiThread runs the task at once. From any other thread,
     * it posts the task to the main queue.
     */
    public final ThemeApplyActivity activity;

    public ThemeApplyCallback(ThemeApplyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The path argument is unused. Mode 0 posts UiTaskRunnable with 24 and any other mode with 25, always
     * through runOnUiThread.
     */
    @Override
    public void back(String path) {
        switch (mode) {
            case 0: {
                UiTaskRunnable runnable = new UiTaskRunnable(this, 24);
                activity.runOnUiThread(runnable);
                return;
            }
            default: {
                UiTaskRunnable runnable = new UiTaskRunnable(this, 25);
                activity.runOnUiThread(runnable);
                return;
            }
        }
    }
}
