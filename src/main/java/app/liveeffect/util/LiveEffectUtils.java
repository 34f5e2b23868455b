package app.liveeffect.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.gallerio.compat.ParallaxWallpaperActivity;
import com.tortadex.BaseConfigItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.gif.GifItem;
import com.tortadex.photo.PhotoItem;
import com.tortadex.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prefs.PreferenceHelper;

/**
 * Live-effect helpers: effect configs, thumbnails and the "mine" wallpaper list; the eye protection
 * settings in the default prefs and the search page's cache files in filesDir.
 */
public class LiveEffectUtils {
    private static final String TAG = "LiveEffectUtils";
    /** Whether live wallpapers open without the gate (ThemeDownloadActivity); off unless set. */
    public static boolean enabledByDefault;

    /** When the user last went to rate the app (ms). */
    public static long rateStartTime;

    /**
     * Reads a wallpaper's effect config, a JSON array of effects: an entry of type "photo" becomes
     * a PhotoItem with its layer settings, one of type "gif" a GifItem, any other a LiveEffectItem
     * named by "name". A missing or broken config gives an empty list.
     */
    public static ArrayList loadEffectsFromConfig(Context context, String config, String wallpaperName) {
        ArrayList effects = new ArrayList();
        if (config == null || config.isEmpty()) {
            return effects;
        }
        try {
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                if ("photo".equals(json.optString("type"))) {
                    PhotoItem photo = new PhotoItem();
                    photo.readConfig(json);
                    effects.add(photo);
                } else if ("gif".equals(json.optString("type"))) {
                    GifItem gif = new GifItem();
                    gif.readConfig(json);
                    effects.add(gif);
                } else {
                    effects.add(new LiveEffectItem(json.optString("name")));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad effect config of " + wallpaperName, e);
        }
        return effects;
    }

    /** True when an effect draws files of the wallpaper's own resources (a configured layer). */
    public static boolean hasResourceEffects(List effects) {
        for (Object effect : effects) {
            if (effect instanceof BaseConfigItem) {
                return true;
            }
        }
        return false;
    }

    /** Where the thumbnail of a wallpaper (named by its name or folder) is kept. */
    public static String getThumbnailPath(Context context, String nameOrPath) {
        return new File(new File(context.getFilesDir(), "thumbnails"), new File(nameOrPath).getName() + ".png").getPath();
    }

    public static void saveCroppedBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "thumbnail not saved: " + path, e);
        }
    }

    /**
     * Adds the wallpaper to "mine" (the ones the user has), replacing an entry of the same name, in
     * the parallax screen's list first, so that the screen refreshes its mine page with it.
     */
    public static void saveMineWallpaper(Context context, WallpaperItem item) {
        ArrayList mine = ParallaxWallpaperActivity.mineWallpaperList;
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (item.name.equals(((WallpaperItem) mine.get(i)).name)) {
                mine.remove(i);
            }
        }
        mine.add(item);
        saveWallpaperTo(context, "pref_mine_wallpaper_data", item);
    }

    /** Adds the wallpaper to the favourites, replacing an entry of the same name. */
    public static void saveFavoriteWallpaper(Context context, WallpaperItem item) {
        saveWallpaperTo(context, "pref_favorite_wallpapers", item);
    }

    /** Whether the list stored under key holds a wallpaper of that name. */
    public static boolean hasWallpaper(Context context, String key, String name) {
        try {
            JSONArray list = new JSONArray(BackgroundTaskRunner.getPrefs(context).getString(key, "[]"));
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).optString("name").equals(name)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "list not read: " + key, e);
        }
        return false;
    }

    private static void saveWallpaperTo(Context context, String key, WallpaperItem item) {
        try {
            JSONArray mine = new JSONArray(BackgroundTaskRunner.getPrefs(context).getString(key, "[]"));
            JSONArray kept = new JSONArray();
            for (int i = 0; i < mine.length(); i++) {
                if (!item.name.equals(mine.getJSONObject(i).optString("name"))) {
                    kept.put(mine.getJSONObject(i));
                }
            }
            kept.put(new JSONObject().put("name", item.name).put("type", item.type).put("installed", item.installed)
                    .put("use_count", item.useCount).put("preview_path", item.previewPath).put("time", item.time)
                    .put("thumbnail_path", item.thumbnailPath).put("resource_url", item.resourceUrl)
                    .put("config", item.config));
            BackgroundTaskRunner.getPrefs(context).edit().putString(key, kept.toString()).apply();
        } catch (JSONException e) {
            Log.w(TAG, "list not saved: " + key, e);
        }
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection collection) {
        return !isCollectionEmpty(collection);
    }

    public static boolean isEyeProtectionOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false);
    }

    public static void setEyeProtection(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", on).commit();
    }

    /** The scheduled start, "HH:mm". */
    public static String getProtectionStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_start_time", "22:00");
    }

    /** The start time, as the start-time picker reads it. */
    public static String getTimeString(Context context) {
        return getProtectionStartTime(context);
    }

    /** The scheduled end, "HH:mm". */
    public static String getProtectionEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_end_time", "07:00");
    }

    /** A search cache file (HotWord.txt, TopSites.txt) in the app's files folder. */
    public static File getSearchFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** The file's text, or null when it can't be read. */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveSearchText(Context context, String text, String name) {
        try (FileOutputStream out = new FileOutputStream(getSearchFile(context, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void openUrlInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the yearly Prime price the store reported, shown on the Prime screen next time. */
    public static void savePrimeYearPrice(Context context, String price) {
        PreferenceHelper helper = PreferenceHelper.getInstance(context);
        String prefsName = PreferenceHelper.getPrefsName(context);
        helper.putString(prefsName, "pref_year_sub_price", price);
        helper.commit(prefsName);
    }

    /** Folder of the icon pack named name, unzipped from the pack's zip (its path plus ".zip"). */
    public static String getIconPackDir(Context context, String name) {
        return context.getExternalFilesDir(null) + "/icon_studio/iconpack/" + name;
    }

    /** Folder of the Icon Studio config titled title (its configs.json, images and pack files). */
    public static String getJalroVikConfigDir(Context context, String title) {
        return context.getExternalFilesDir(null) + "/icon_studio/configs/" + title;
    }

    /** value rounded to a whole number. */
    public static int roundFloat(float value) {
        return Math.round(value);
    }

    /** Folder a wallpaper named name is unpacked into (its zip is the folder's path plus ".zip"); the parent exists. */
    public static String getWallpaperDir(Context context, String name) {
        File root = new File(context.getFilesDir(), "wallpapers");
        root.mkdirs();
        return new File(root, name).getPath();
    }

    /** Where the preview image of the wallpaper named name is kept. */
    public static String getPreviewPath(Context context, String name) {
        return new File(new File(context.getFilesDir(), "previews"), name + ".png").getPath();
    }

    public static void saveBitmap(String path, Bitmap bitmap) {
        saveCroppedBitmap(path, bitmap);
    }

    /** When the wallpaper named name was unpacked (0 when it is not). */
    public static long getWallpaperTime(Context context, String name) {
        return new File(getWallpaperDir(context, name)).lastModified();
    }

    /** Adds the item to the user's wallpapers (pref_mine_wallpaper_data), replacing one of the same name. */
    public static void saveWallpaperItem(Context context, WallpaperItem item) throws JSONException {
        saveMineWallpaper(context, item);
    }

    /** The items of a saved list as saveWallpaperItem and saveMineWallpaper write it; an empty string is an empty list. */
    public static ArrayList<WallpaperItem> parseWallpaperItems(String json) throws JSONException {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        JSONArray array = new JSONArray(json.isEmpty() ? "[]" : json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WallpaperItem item = new WallpaperItem(object.optString("name"));
            item.type = object.optInt("type");
            item.installed = object.optBoolean("installed");
            item.useCount = object.optInt("use_count");
            item.previewPath = object.optString("preview_path", null);
            item.time = object.optLong("time");
            // What saveMineWallpaper writes: the kept thumbnail, the zip and the effect config.
            item.thumbnailPath = object.optString("thumbnail_path", null);
            item.resourceUrl = object.optString("resource_url", null);
            item.config = object.optString("config", null);
            items.add(item);
        }
        return items;
    }
}
