package storage;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The folder of the user's local wallpapers: each wallpaper is kept with a PNG thumbnail of the
 * same name. The store host sets wallpaperPath (ending with a separator).
 */
public final class WallpaperStorage {
    public static String wallpaperPath;

    /** Saves bitmap as a PNG named name in the wallpaper folder; an existing file is kept unless overwrite. */
    public static void saveBitmap(String name, Bitmap bitmap, boolean overwrite) throws IOException {
        File dir = new File(wallpaperPath);
        dir.mkdirs();
        File file = new File(dir, name);
        if (file.exists() && !overwrite) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Paths of the wallpapers' thumbnails, newest first. */
    public static ArrayList getLocalWallpapers() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = wallpaperPath == null ? null : new File(wallpaperPath).listFiles((dir, n) -> n.endsWith(".png"));
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                paths.add(f.getPath());
            }
        }
        return paths;
    }
}
