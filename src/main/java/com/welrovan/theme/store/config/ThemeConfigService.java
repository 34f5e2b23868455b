package com.welrovan.theme.store.config;

import android.content.Context;

import com.welrovan.plauncher.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Where the theme store's config lives: its path on the store server, the server's base URL (a
 * setting), and the copy last fetched, kept in the app's files folder.
 */
public final class ThemeConfigService {
    /** Path of the theme config below the server's base URL. */
    public static final String CONFIG_URL = "theme/config.json";
    /** Default-prefs key of the version of the fetched theme config. */
    public static final String CONFIG_VERSION = "extra_theme_version";

    /** The store server's base URL; null reads the string resource store_server_url. */
    public static String serverUrl;
    public static File configFile;

    public static String baseUrl(Context context) {
        String url = serverUrl != null ? serverUrl : context.getString(R.string.store_server_url);
        return url.endsWith("/") ? url : url + "/";
    }

    public static void init(Context context) {
        configFile = new File(context.getFilesDir(), "theme_config.json");
    }

    /** The theme config JSON last fetched. */
    public static String loadConfigJson() throws IOException {
        return new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8);
    }

    public static String getConfig() throws IOException {
        return loadConfigJson();
    }
}
