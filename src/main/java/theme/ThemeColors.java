package theme;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * The side bar's custom colour (default prefs, key pref_sidebar_custom_color); -1 means none.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getCustomColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_sidebar_custom_color", -1);
    }

    /** Half-and-half mix of the two colours, channel by channel. */
    public static int blendColor(int color1, int color2) {
        return Color.argb((Color.alpha(color1) + Color.alpha(color2)) / 2, (Color.red(color1) + Color.red(color2)) / 2,
                (Color.green(color1) + Color.green(color2)) / 2, (Color.blue(color1) + Color.blue(color2)) / 2);
    }
}
