/*
 * Stores each widget's free-style value and name in one private preferences file, keyed by the
 * widget id, so every widget keeps its own pair and the getters and setters can be called in any
 * order.
 */
package ua;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-widget free-style settings: the style value (100 until one is chosen) and the style's name.
 */
public final class FreeStyleHelper {

    /**
     * All four accessors share this file name, so changing it leaves earlier settings unread.
     */
    private static final String PREF_NAME = "free_style_widget_pref";
    public static final int DEFAULT_STYLE_VALUE = 100;

    private FreeStyleHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getStyleValue(Context context, int widgetId) {
        // The key joins the prefix and the id, so widget 7 reads "style_value_7"; a widget never
        // set gets DEFAULT_STYLE_VALUE.
        return prefs(context).getInt("style_value_" + widgetId, DEFAULT_STYLE_VALUE);
    }

    public static void setStyleValue(Context context, int widgetId, int value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the new value.
        prefs(context).edit().putInt("style_value_" + widgetId, value).apply();
    }

    public static String getStyleName(Context context, int widgetId) {
        // Null until a name has been stored for this widget.
        return prefs(context).getString("style_name_" + widgetId, null);
    }

    public static void setStyleName(Context context, int widgetId, String name) {
        prefs(context).edit().putString("style_name_" + widgetId, name).apply();
    }
}
