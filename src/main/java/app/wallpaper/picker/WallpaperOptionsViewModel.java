package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

/** The picker activity's view model that every section of the icon picker is handed. */
public final class WallpaperOptionsViewModel extends ViewModel {
}
