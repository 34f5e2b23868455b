/*
 * Callback interface for objects registered with WallpaperChangeNotifier to hear about wallpaper
 * changes.
 */
package app.nav;

public interface WallpaperChangeListener {
    void onWallpaperChange();
}
