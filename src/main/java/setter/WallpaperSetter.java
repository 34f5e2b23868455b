package setter;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/** Sets a bitmap as the wallpaper of the home screen, the lock screen or both (WallpaperManager flags). */
public class WallpaperSetter {
    public final Context context;

    public WallpaperSetter(Context context) {
        this.context = context;
    }

    /** Whether the system took the bitmap. */
    public boolean setBitmap(Bitmap bitmap, int which) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
