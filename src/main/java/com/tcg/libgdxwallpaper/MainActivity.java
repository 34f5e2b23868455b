package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

/** The firework wallpaper module's screen; here only its helper that sets a live wallpaper. */
public class MainActivity extends Activity {
    /** Opens the system's live-wallpaper preview for the given service of this app. */
    public static void setLiveWallpaper(Activity activity, Class service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, service));
        activity.startActivity(intent);
    }
}
