package app.compat;

import android.app.Activity;

import androidx.core.view.WindowCompat;

import com.welrovan.plauncher.R;

public final class ActivityThemeHelper {
    /** Applies the app's day/night theme; called before super.onCreate. */
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    /** Lays the activity out edge to edge, under the status and navigation bars. */
    public static void enable(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
    }
}
