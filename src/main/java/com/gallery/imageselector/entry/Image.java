package com.gallery.imageselector.entry;

import android.net.Uri;

/**
 * One picture or video of the device's media store, as the pickers list it.
 */
public final class Image {
    public final String path;
    public final long dateAdded;
    public final String title;
    public final long duration;
    public final Uri uri;

    public Image(String path, long dateAdded, String title, long duration, Uri uri) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.title = title;
        this.duration = duration;
        this.uri = uri;
    }
}
