package app.compat;

import android.app.Activity;

import com.welrovan.plauncher.R;

public final class ActivityThemeHelper {
    /** Applies the app's day/night theme; called before super.onCreate. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
