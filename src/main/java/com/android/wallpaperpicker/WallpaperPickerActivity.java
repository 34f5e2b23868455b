package com.android.wallpaperpicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The wallpaper picker screen: a row of tiles, one selected, and whether its image has loaded;
 * it keeps the wallpapers the user saved.
 */
public class WallpaperPickerActivity extends Activity {
    public View selectedTile;
    public boolean tileLoaded;
    public SavedWallpaperImages savedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedImages = new SavedWallpaperImages(this);
    }

    public void selectTile(View tile) {
        if (selectedTile != null) {
            selectedTile.setSelected(false);
        }
        selectedTile = tile;
        tile.setSelected(true);
    }

    public void setTileLoaded(boolean loaded) {
        tileLoaded = loaded;
    }
}
