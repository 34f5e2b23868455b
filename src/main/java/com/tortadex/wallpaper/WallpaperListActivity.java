/*
 * Builds a two-column grid of the user's saved wallpapers. The JSON in pref_mine_wallpaper_data is
 * parsed into WallpaperItem objects, and each missing thumbnail is filled in. The list then goes
 * to an EffectListAdapter whose selected field receives this activity.
 */
package com.tortadex.wallpaper;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevia.widget.ClickActionHandler;
import com.welrovan.plauncher.R;

import org.json.JSONException;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;
import app.parcel.EffectListAdapter;

/**
 * The wallpaper list screen: a grid of the user's live wallpapers (pref_mine_wallpaper_data), each
 * shown by its preview image; a tap opens its preview. Its toolbar button goes back.
 */
public class WallpaperListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libe_activity_wallpaper_list);
        findViewById(R.id.back).setOnClickListener(new ClickActionHandler(this, 6));
        EffectListAdapter adapter = new EffectListAdapter(3);
        try {
            adapter.items = LiveEffectUtils.parseWallpaperItems(
                    BackgroundTaskRunner.getPrefs(this).getString("pref_mine_wallpaper_data", ""));
        } catch (JSONException e) {
            // Unparsable JSON leaves an empty grid instead of failing the screen.
            adapter.items = new java.util.ArrayList();
        }
        for (Object item : adapter.items) {
            // A wallpaper without a thumbnail shows its previewPath, or its thumbnailPath when
            // there is no preview; the result may still be null.
            if (((WallpaperItem) item).thumbnail == null) {
                ((WallpaperItem) item).thumbnail = ((WallpaperItem) item).previewPath != null
                        ? ((WallpaperItem) item).previewPath : ((WallpaperItem) item).thumbnailPath;
            }
        }
        adapter.selected = this;
        RecyclerView grid = findViewById(R.id.wallpaper_list);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(adapter);
    }
}
