/*
 * Gives the whole auto wallpaper one shared, app-private preferences file named
 * auto_wallpaper_prefs, opened through any Context.
 */
package com.welrovan.auto.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The auto-wallpaper module's own preferences. */
public class Prefs {
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE);
    }
}
