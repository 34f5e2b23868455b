package com.p.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PreferenceHelper;

/**
 * The launcher's own settings, in the app's default preference file.
 */
public final class LauncherPrefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PreferenceHelper.getPrefsName(context), Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
