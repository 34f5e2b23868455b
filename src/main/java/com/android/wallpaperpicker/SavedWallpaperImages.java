package com.android.wallpaperpicker;

import database.SavedWallpaperDbHelper;

/** The picker's saved wallpapers: b is their database, c the picker that owns them. */
public class SavedWallpaperImages {
    public final Object b;
    public final Object c;

    public SavedWallpaperImages(WallpaperPickerActivity activity) {
        this.b = new SavedWallpaperDbHelper(activity);
        this.c = activity;
    }
}
