package app.loader;

import java.util.ArrayList;

/**
 * Gets the wallpaper lists (the user's own and the parallax ones): first from the cache, then
 * from a fresh load, or hears that the load failed.
 */
public interface WallpaperLoadListener {
    void onLoadFail();

    void onLoadNewUpdate(ArrayList mineWallpapers, ArrayList parallaxWallpapers);

    void onCacheLoad(ArrayList mineWallpapers, ArrayList parallaxWallpapers);
}
