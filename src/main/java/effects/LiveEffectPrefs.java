package effects;

import android.content.Context;
import android.content.SharedPreferences;

import app.liveeffect.util.BackgroundTaskRunner;

/** The live-effect settings: the user's wallpapers (pref_mine_wallpaper_data) and the one selected. */
public class LiveEffectPrefs {
    public static SharedPreferences getPrefs(Context context) {
        return BackgroundTaskRunner.getPrefs(context);
    }

    /** Kind of the selected wallpaper (0: a live-effect wallpaper of the user's list). */
    public static void setWallpaperType(Context context, int type) {
        getPrefs(context).edit().putInt("pref_wallpaper_type", type).apply();
    }

    public static void setWallpaperName(Context context, String name) {
        getPrefs(context).edit().putString("pref_wallpaper_name", name).apply();
    }
}
