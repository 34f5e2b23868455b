package utils;

import com.welrovan.theme.store.config.WpaperConfigService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import model.WallpaperData;

/** The wallpaper store's cached config JSON and the wallpapers listed in it. */
public final class MathUtils {

    /** Nothing to load ahead: getWallpaperJson reads the cached config on each call. */
    public static void init() {
    }

    /** The wallpaper config JSON last fetched, or null when there is none. */
    public static String getWallpaperJson() {
        File file = WpaperConfigService.configFile;
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The "wallpapers" array of the config; a malformed config gives the ones read so far. */
    public static ArrayList<WallpaperData> parseWallpapers(String json) {
        ArrayList<WallpaperData> list = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                WallpaperData data = new WallpaperData();
                data.id = item.optString("id");
                data.category = item.optString("category");
                data.latest = item.optBoolean("latest");
                JSONArray tags = item.optJSONArray("tags");
                for (int t = 0; tags != null && t < tags.length(); t++) {
                    data.tags.add(tags.getString(t));
                }
                data.imageUrl = item.optString("imageUrl");
                data.thumbnailUrl = item.optString("thumbnailUrl");
                data.wallpaperUrl = item.optString("wallpaperUrl");
                list.add(data);
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    /** Lower-bound clamp: the value, or min when the value is below it. */
    public static float clamp(float value, float min) {
        return Math.max(value, min);
    }
}
