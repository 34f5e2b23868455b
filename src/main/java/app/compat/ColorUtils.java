package app.compat;

import android.content.Context;
import android.preference.PreferenceManager;

/** The icon colour mode the user picked (above 1: several colours may be picked). */
public final class ColorUtils {
    public static final String KEY_ICON_COLOR_MODE = "icon_color_mode";

    private ColorUtils() {
    }

    public static int getIconColorMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_ICON_COLOR_MODE, 1);
    }
}
