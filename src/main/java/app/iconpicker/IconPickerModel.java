package app.iconpicker;

import android.view.View;

import app.wallpaper.picker.WallpaperOptionsViewModel;

/** The icon picker section's model: its section view and the view model told when options are saved. */
public class IconPickerModel {
    public WallpaperOptionsViewModel callbackHost;
    public View sectionView;
}
