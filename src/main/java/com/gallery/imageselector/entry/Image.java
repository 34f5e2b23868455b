package com.gallery.imageselector.entry;

import android.net.Uri;

/** One picture of the device's gallery: its content uri and file path. */
public class Image {
    public Uri uri;
    public String path;

    public Image(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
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
