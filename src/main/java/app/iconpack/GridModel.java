package app.iconpack;

import java.util.ArrayList;

import app.iconback.IconBackStore;
import app.wallpaper.picker.PickerViewModel;
import app.wallpaper.picker.PlainSection;
import app.wallpaper.picker.WallpaperOptionsViewModel;

/**
 * The icon pack 3D shadow section: its options (the first one is the pack applied), the icon
 * back store and the picker's view models.
 */
public final class GridModel extends PlainSection {
    public final ArrayList options = new ArrayList();
    public final IconBackStore store;
    public final PickerViewModel pickerViewModel;
    public final WallpaperOptionsViewModel optionsViewModel;

    public GridModel(IconBackStore store, PickerViewModel pickerViewModel, WallpaperOptionsViewModel optionsViewModel) {
        this.store = store;
        this.pickerViewModel = pickerViewModel;
        this.optionsViewModel = optionsViewModel;
    }
}
