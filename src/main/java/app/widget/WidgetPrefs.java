/*
 * Stores a widget's chosen theme name and type in the private widget_prefs shared preferences, one
 * key per widget id, such as widget_name_5.
 */
package app.widget;

import android.content.Context;

/** Per-widget settings: the theme name and type chosen for each widget id. */
public final class WidgetPrefs {
    private static final String PREFS = "widget_prefs";

    private WidgetPrefs() {
    }

    public static void saveWidgetName(Context context, int widgetId, String name) {
        // apply writes to disk in the background; a later save for the same id overwrites the
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("widget_name_" + widgetId, name).apply();
    }

    public static void saveWidgetType(Context context, int widgetId, String type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("widget_type_" + widgetId, type).apply();
    }
}
