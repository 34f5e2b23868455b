package com.welrovan.auto.wallpaper.gallery;

import android.content.ContentUris;
import android.net.Uri;

/** A photo the user chose for the gallery source, named by its row id. */
public class ChosenPhoto {
    public long id;
    public Uri uri;

    public static final Uri CONTENT_URI = Uri.parse("content://com.welrovan.plauncher.gallery/chosen_photos");

    public static Uri getContentUri(Long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
