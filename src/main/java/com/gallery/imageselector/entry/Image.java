package com.gallery.imageselector.entry;

import android.net.Uri;

/** One image or video of the device that the image picker lists. */
public class Image {
    public String path;
    public long dateAdded;
    public String title;
    public long duration;
    public Uri uri;

    public Image(String path, long dateAdded, String title, long duration, Uri uri) {
        this.path = path;
        this.dateAdded = dateAdded;
        this.title = title;
        this.duration = duration;
        this.uri = uri;
    }
}
