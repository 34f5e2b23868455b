/*
 * Static read and write helpers over the app's default shared preferences, looked up again on each
 * call. Writes use apply, so they are saved to disk in the background and readers in the same
 * process see them at once.
 */
package com.p.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the default shared preferences.
 */
public final class LauncherPrefs {

    private LauncherPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntCustomDefault(Context context, int defaultValue, String key) {
        // The default comes before the key, the reverse of SharedPreferences.getInt.
        return prefs(context).getInt(key, defaultValue);
    }

    /** The dock's shape: 0 or 1 for the two shapes, -1 for none. */
    public static void setDockShape(Context context, int shape) {
        prefs(context).edit().putInt("ui_dock_shape", shape).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
