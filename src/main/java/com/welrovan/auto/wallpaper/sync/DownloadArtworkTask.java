package com.welrovan.auto.wallpaper.sync;

/** Artwork downloads; work on the current artwork holds this lock. */
public class DownloadArtworkTask {
    public static final Object lock = new Object();
}
