package com.welrovan.auto.wallpaper.event;

/** Posted on the EventBus once a wallpaper has been set. */
public class WallpaperSetSucEvent {
}
