package app.wallpaper.picker;

/** Marks the activity that hosts the icon picker's sections (IconPickerFragment casts to it). */
public interface ThemeHost {
}
