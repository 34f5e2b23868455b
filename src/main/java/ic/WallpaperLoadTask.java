package ic;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.lib.request.ServerUrls;
import com.tortadex.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import app.liveeffect.util.LiveEffectUtils;
import app.loader.WallpaperLoadListener;
import web.WebUtils;

/**
 * Loads the wallpaper lists of the parallax screen. First the stored list "pref_mine_wallpaper_data"
 * (the user's own wallpapers, as saveMineWallpaper writes them) goes to onCacheLoad; then the list
 * served at LIST_PATH below the app's server (a JSON array of wallpapers, each with "name", "type",
 * "prime", "preview_url", "zip_url" and "config"; relative URLs are resolved against the list's) is
 * added after the stored ones, leaving out the names already stored, and goes to onLoadNewUpdate.
 * Of each, the parallax list holds those of type 1. A failed load with nothing stored goes to
 * onLoadFail.
 */
public class WallpaperLoadTask extends AsyncTask<Void, ArrayList<WallpaperItem>, ArrayList<WallpaperItem>> {
    public static final String LIST_PATH = "parallax_wallpaper/list.json";
    public final Context context;
    public WallpaperLoadListener callback;
    private boolean cached;

    public WallpaperLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<WallpaperItem> doInBackground(Void... voids) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_mine_wallpaper_data", "");
        ArrayList<WallpaperItem> items;
        try {
            items = LiveEffectUtils.parseWallpaperItems(json);
        } catch (JSONException e) {
            items = new ArrayList<>();
        }
        // A stored one shows its kept preview or thumbnail, as in the live-wallpaper grid.
        for (WallpaperItem item : items) {
            item.thumbnail = item.previewPath != null ? item.previewPath : item.thumbnailPath;
        }
        publishProgress(items);
        try {
            URL url = new URL(ServerUrls.host("res.example") + LIST_PATH);
            JSONArray served = new JSONArray(WebUtils.fetch(new Bundle(), url.toString()));
            ArrayList<WallpaperItem> all = new ArrayList<>(items);
            for (int i = 0; i < served.length(); i++) {
                JSONObject object = served.getJSONObject(i);
                WallpaperItem item = new WallpaperItem(object.getString("name"));
                item.type = object.optInt("type");
                item.isPrime = object.optBoolean("prime");
                item.thumbnail = new URL(url, object.optString("preview_url")).toString();
                item.resourceUrl = new URL(url, object.optString("zip_url")).toString();
                item.config = object.optString("config", null);
                if (!isStored(items, item.name)) {
                    all.add(item);
                }
            }
            return all;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static boolean isStored(ArrayList<WallpaperItem> items, String name) {
        for (WallpaperItem item : items) {
            if (item.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static ArrayList<WallpaperItem> parallaxOf(ArrayList<WallpaperItem> items) {
        ArrayList<WallpaperItem> parallax = new ArrayList<>();
        for (WallpaperItem item : items) {
            if (item.type == 1) {
                parallax.add(item);
            }
        }
        return parallax;
    }

    @Override
    protected void onProgressUpdate(ArrayList<WallpaperItem>... stored) {
        cached = !stored[0].isEmpty();
        if (callback != null) {
            callback.onCacheLoad(stored[0], parallaxOf(stored[0]));
        }
    }

    @Override
    protected void onPostExecute(ArrayList<WallpaperItem> items) {
        if (callback == null) {
            return;
        }
        if (items == null) {
            if (!cached) {
                callback.onLoadFail();
            }
            return;
        }
        callback.onLoadNewUpdate(items, parallaxOf(items));
    }
}
