/*
 * Row model for a wallpaper source, keyed by component name. The listed converters store
 * ComponentName fields as flattened strings and the command list as a JSON array.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UserCommandTypeConverter;

import java.util.ArrayList;
import java.util.List;

/** One wallpaper source (a row of the sources table), keyed by its component name. */
@Entity(tableName = "sources")
@TypeConverters({ComponentNameTypeConverter.class, UserCommandTypeConverter.class})
public class Source {
    // Primary key, so a second insert with the same component name conflicts. addPhotos looks the
    // row up first for this reason.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "component_name")
    public ComponentName componentName;
    // SourceDao's selected=1 queries read this flag to find the active source.
    public boolean selected;
    public String label;
    public String defaultDescription;
    public String description;
    public int color;
    public int targetSdkVersion;
    public ComponentName settingsActivity;
    public ComponentName setupActivity;
    public boolean wantsNetworkAvailable;
    public boolean supportsNextArtwork;
    // Starts empty rather than null, so a new Source stores "[]" rather than NULL.
    public List<String> commands = new ArrayList<>();

    public Source(@NonNull ComponentName componentName) {
        this.componentName = componentName;
    }
}
