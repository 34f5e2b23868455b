package app.compat;

import android.app.Activity;

import com.welrovan.plauncher.R;

/**
 * Gives an activity the app's theme.
 */
public final class ActivityThemeHelper {
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
