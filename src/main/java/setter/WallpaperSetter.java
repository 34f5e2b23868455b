package setter;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Sets a bitmap as the wallpaper of the home screen, the lock screen or both (WallpaperManager
 * flags; before API 24 there is only the one wallpaper).
 */
public class WallpaperSetter {
    public final Context context;

    public WallpaperSetter(Context context) {
        this.context = context;
    }

    /** Whether the system took the bitmap. */
    public boolean setBitmap(Bitmap bitmap, int which) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            } else {
                WallpaperManager.getInstance(context).setBitmap(bitmap);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
