package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The side bar's style setting (default prefs, key pref_sidebar_style; 2 when unset).
 */
public final class SidebarPrefs {
    private SidebarPrefs() {
    }

    public static int getSidebarStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_sidebar_style", 2);
    }
}
