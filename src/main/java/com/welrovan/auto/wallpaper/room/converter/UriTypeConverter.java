/*
 * Room converter that stores a Uri as its string and parses it back, keeping null as null.
 */
package com.welrovan.auto.wallpaper.room.converter;

import android.net.Uri;

import androidx.room.TypeConverter;

/** Stores a Uri as its string. */
public class UriTypeConverter {
    @TypeConverter
    public static String fromUri(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    @TypeConverter
    public static Uri toUri(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }
}
