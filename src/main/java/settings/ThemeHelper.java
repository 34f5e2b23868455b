package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The side bar's theme mode (default prefs, key pref_sidebar_theme_mode): 1 is the blur/colour
 * mode, 0 (the default) the white cards.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static int themeMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_sidebar_theme_mode", 0);
    }
}
