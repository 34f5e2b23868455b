package app.widget.pager;

import androidx.appcompat.app.z0_2;

import app.nav.BackCallback;

import com.welrovan.theme.store.ThemeApplyActivity;

public final class ThemeApplyCallback implements BackCallback {
    public final int mode;
    public final ThemeApplyActivity activity;

    public ThemeApplyCallback(ThemeApplyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The path argument is unused. Mode 0 posts z0_2 with 24 and any other mode with 25, always
     * through runOnUiThread.
     */
    @Override
    public void back(String path) {
        switch (mode) {
            case 0: {
                z0_2 runnable = new z0_2(this, 24);
                activity.runOnUiThread(runnable);
                return;
            }
            default: {
                z0_2 runnable = new z0_2(this, 25);
                activity.runOnUiThread(runnable);
                return;
            }
        }
    }
}
