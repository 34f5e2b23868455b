package com.gallery.imageselector.entry;

import android.net.Uri;

/** One picture or video of the device's media store, as the pickers list it: its content uri and file path. */
public class Image {
    public Uri uri;
    public String path;
    public long dateAdded;
    public String title;
    public long duration;

    public Image(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Image(String path, long dateAdded, String title, long duration, Uri uri) {
        this(uri, path);
        this.dateAdded = dateAdded;
        this.title = title;
        this.duration = duration;
    }

    /** The same file is the same picture, so a selection kept across loads still matches. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Image && java.util.Objects.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(path);
    }
}
