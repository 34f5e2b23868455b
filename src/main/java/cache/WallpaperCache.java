package cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Keeps a copy of the last wallpaper the app set, as a PNG in the app's files folder. */
public final class WallpaperCache {
    private static WallpaperCache instance;
    public final File file;

    private WallpaperCache(Context context) {
        file = new File(context.getFilesDir(), "last_wallpaper.png");
    }

    public static synchronized WallpaperCache getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperCache(context.getApplicationContext());
        }
        return instance;
    }

    public void saveBitmap(Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
