package com.gallery.imageselector;

import android.net.Uri;

/**
 * A picked image waiting to be cropped: its source, and once cropped, the cropped file's path.
 */
public final class CropBitmapItem {
    public final String path;
    public final Uri uri;
    public boolean cropped;
    public String cropPath;

    public CropBitmapItem(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }
}
