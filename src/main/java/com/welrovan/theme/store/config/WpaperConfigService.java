package com.welrovan.theme.store.config;

import android.content.Context;

import java.io.File;

/** Where the wallpaper store's config lives on the store server and in the app's files folder. */
public final class WpaperConfigService {
    /** Path of the wallpaper config below the server's base URL. */
    public static final String CONFIG_URL = "wallpaper/config.json";
    /** Default-prefs key of the version of the fetched wallpaper config. */
    public static final String CONFIG_VERSION = "new_wallpaper_version";

    public static File configFile;

    public static void init(Context context) {
        configFile = new File(context.getFilesDir(), "wallpaper_config.json");
    }
}
