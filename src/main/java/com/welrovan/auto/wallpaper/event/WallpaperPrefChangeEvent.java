package com.welrovan.auto.wallpaper.event;

/** Posted when an auto-wallpaper setting changed: its key and new value. */
public class WallpaperPrefChangeEvent {
    public final String key;
    public final boolean value;

    public WallpaperPrefChangeEvent(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
