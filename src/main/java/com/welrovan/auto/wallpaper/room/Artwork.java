package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UriTypeConverter;

/** One artwork published by a source (a row of the artwork table). */
@Entity(tableName = "artwork")
@TypeConverters({ComponentNameTypeConverter.class, UriTypeConverter.class})
public class Artwork {
    /** Told of each new current artwork (a published artwork, a newly selected source). */
    public static final Uri CONTENT_URI = Uri.parse("content://com.welrovan.plauncher.auto/artwork");

    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "sourceComponentName")
    public ComponentName sourceComponentName;
    public Uri imageUri;
    public String title;
    public String token;
    @ColumnInfo(name = "date_added")
    public long dateAdded;
    /** Opens the artwork's details (null: it has none); not stored. */
    @Ignore
    public Intent viewIntent;
}
