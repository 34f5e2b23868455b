package app.recommend;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The recommended apps of the ad-mix config, and the cached config text they come from.
 */
public final class RecommendCache {
    /** RecommendItems; readers and writers hold its lock. */
    public static final ArrayList items = new ArrayList();

    /** The cache file da_cache/da_mix.json, or null without an external cache dir. */
    public static File cacheFile(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? null : new File(new File(dir, "da_cache"), "da_mix.json");
    }

    /** The cached config text, or null when there is no cache file. */
    public static String getCachedData(Context context) {
        File file = cacheFile(context);
        if (file == null || !file.exists()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
