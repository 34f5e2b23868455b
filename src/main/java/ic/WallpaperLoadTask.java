package ic;

import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.tortadex.wallpaper.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.loader.WallpaperLoadListener;

/**
 * Loads the wallpaper lists of the parallax screen from the stored list "pref_mine_wallpaper_data"
 * (a JSON array of wallpapers, each with its "name" and "type"): every entry is one of the user's
 * own, those of type 1 are also the parallax ones. The callback gets both lists, or hears that nothing could be loaded.
 */
public class WallpaperLoadTask extends AsyncTask<Void, Void, ArrayList<WallpaperItem>> {
    public final Context context;
    public WallpaperLoadListener callback;

    public WallpaperLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<WallpaperItem> doInBackground(Void... voids) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_mine_wallpaper_data", "");
        ArrayList<WallpaperItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WallpaperItem item = new WallpaperItem(object.getString("name"));
                item.type = object.optInt("type");
                items.add(item);
            }
        } catch (JSONException e) {
            return null;
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<WallpaperItem> items) {
        if (callback == null) {
            return;
        }
        if (items == null || items.isEmpty()) {
            callback.onLoadFail();
            return;
        }
        ArrayList<WallpaperItem> parallax = new ArrayList<>();
        for (WallpaperItem item : items) {
            if (item.type == 1) {
                parallax.add(item);
            }
        }
        callback.onCacheLoad(items, parallax);
    }
}
