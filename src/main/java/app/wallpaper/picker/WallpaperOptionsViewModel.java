package app.wallpaper.picker;

import androidx.lifecycle.ViewModel;

/** The picker activity's view model that every section of the icon picker is handed. */
public final class WallpaperOptionsViewModel extends ViewModel {
    /** Whether the current wallpaper is light, as last reported by a section. */
    public boolean lightWallpaper;

    /** A section reports, on resume, whether the wallpaper is light. */
    public void onResume(boolean isLight) {
        this.lightWallpaper = isLight;
    }
}
