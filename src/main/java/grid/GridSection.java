package grid;

import androidx.fragment.app.FragmentActivity;

import app.iconback.IconBackStore;
import app.wallpaper.picker.PlainSection;
import app.wallpaper.picker.WallpaperOptionsViewModel;

/** The icon picker's grid section: the activity, the icon back store and the grid options source. */
public final class GridSection extends PlainSection {
    public final FragmentActivity activity;
    public final IconBackStore store;
    public final GridMetadataCache metadata;
    public final WallpaperOptionsViewModel optionsViewModel;

    public GridSection(FragmentActivity activity, IconBackStore store, GridMetadataCache metadata, WallpaperOptionsViewModel optionsViewModel) {
        this.activity = activity;
        this.store = store;
        this.metadata = metadata;
        this.optionsViewModel = optionsViewModel;
    }
}
