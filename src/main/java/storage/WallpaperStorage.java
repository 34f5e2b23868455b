package storage;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The folder of the user's own ("local") wallpapers: each wallpaper is a full-size name.jpg with a
 * small name.png thumbnail beside it.
 */
public final class WallpaperStorage {
    /** Ends with a separator. */
    public static String wallpaperPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.ThemePlay/wallpaper/";

    /** The thumbnail paths (name.png), newest first. */
    public static ArrayList<String> getLocalWallpapers() {
        ArrayList<String> list = new ArrayList<>();
        File[] files = new File(wallpaperPath).listFiles((dir, name) -> name.endsWith(".png"));
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            list.add(file.getAbsolutePath());
        }
        return list;
    }

    /** Writes bitmap as a PNG named name into the folder; recycle frees the bitmap afterwards. */
    public static void saveBitmap(String name, Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(wallpaperPath);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle) {
            bitmap.recycle();
        }
    }
}
