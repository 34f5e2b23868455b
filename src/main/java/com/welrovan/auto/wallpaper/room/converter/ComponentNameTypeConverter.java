/*
 * Room converter between ComponentName and text that passes null through unchanged in both
 * directions.
 */
package com.welrovan.auto.wallpaper.room.converter;

import android.content.ComponentName;

import androidx.room.TypeConverter;

/** Stores a ComponentName as its flattened string. */
public class ComponentNameTypeConverter {
    @TypeConverter
    public static String fromComponentName(ComponentName componentName) {
        // The short form may drop the package from the class name. unflattenFromString restores it
        // when reading.
        return componentName == null ? null : componentName.flattenToShortString();
    }

    @TypeConverter
    public static ComponentName toComponentName(String flattened) {
        return flattened == null ? null : ComponentName.unflattenFromString(flattened);
    }
}
