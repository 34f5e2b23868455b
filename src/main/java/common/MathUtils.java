package common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import storage.WallpaperStorage;

/** File helpers of the local wallpapers (the name is the app's own); storage.WallpaperStorage is main's. */
public final class MathUtils {
    public static void saveBitmap(Bitmap bitmap, String name) {
        try {
            WallpaperStorage.saveBitmap(name, bitmap, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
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
