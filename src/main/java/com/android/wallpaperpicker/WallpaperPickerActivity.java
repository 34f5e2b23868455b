package com.android.wallpaperpicker;

import android.app.Activity;
import android.os.Bundle;

/** The wallpaper picker; it keeps the wallpapers the user saved. */
public class WallpaperPickerActivity extends Activity {
    public SavedWallpaperImages savedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedImages = new SavedWallpaperImages(this);
    }
}
