package common;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

import storage.WallpaperStorage;

/** File helpers of the local wallpapers (the name is the app's own). */
public final class MathUtils {
    public static void saveBitmap(Bitmap bitmap, String name) {
        WallpaperStorage.saveBitmap(name, bitmap, false);
    }

    public static void deleteJpg(String name) {
        new File(WallpaperStorage.wallpaperPath + name).delete();
    }

    public static void deletePng(String name) {
        new File(WallpaperStorage.wallpaperPath + name).delete();
    }

    public static ArrayList<String> loadWallpapers() {
        return WallpaperStorage.getLocalWallpapers();
    }
}
