/*
 * Holds one live wallpaper entry and works out, from its type and file name, where its files are
 * stored. zipPath and folderPath are absolute paths under rootPath. backgroundPath and maskPath
 * depend on the type: the water ripple, xperia and particle paths are relative to rootPath, while
 * the clock paths are absolute. Types that the switch does not list leave backgroundPath null.
 */
package app.wallpaper2;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

public final class WallpaperItem2 {
    /**
     * views, previewUrl, downloadUrl and sourceUrl are not set by the constructor, so they stay 0
     * or null until assigned.
     */
    public int views;
    public final String name;
    public String previewUrl;
    public String downloadUrl;
    public final String type;
    public final String zipPath;
    public final String folderPath;
    public String backgroundPath;
    public String maskPath;
    public String sourceUrl;
    public final String thumbPath;

    public WallpaperItem2(String type, String filename) {
        name = filename;
        this.type = type;
        String storePath = ".ThemePlay/wallpaper/thumb" + File.separator + type;
        // the thumbnail name follows the type folder name without a separator
        thumbPath = KKStoreTabHostActivity.rootPath + File.separator + storePath + filename + ".png";
        // With filename "aurora", this gives
        // rootPath/.ThemePlay/wallpaper/LiveWallpaper/aurora.zip, and folderPath is the same path
        // without .zip.
        zipPath = KKStoreTabHostActivity.rootPath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + filename + ".zip";
        folderPath = KKStoreTabHostActivity.rootPath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + filename;
        switch (type) {
            case "type_water_ripple_wallpaper" :
                // No rootPath is included here, so the adapter puts rootPath in front before
                // checking these files.
                backgroundPath = util.StringUtils.concat5(".ThemePlay/wallpaper/LiveWallpaper", File.separator, filename, File.separator, "background.png");
                maskPath = util.StringUtils.concat5(".ThemePlay/wallpaper/LiveWallpaper", File.separator, filename, File.separator, "mask.png");
                break;
            case "hypnotic_clock" :
            case "bezier_clock":
                // This path is absolute, unlike the other types, so the adapter checks it as it
                // stands.
                backgroundPath = KKStoreTabHostActivity.rootPath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + filename + File.separator + "background.jpg";
                break;
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "particle":
                backgroundPath = util.StringUtils.concat5(".ThemePlay/wallpaper/LiveWallpaper", File.separator, filename, File.separator, "background.jpg");
                break;
        }
    }
}
