/*
 * Shadows WallpaperManager so that setting a static wallpaper records the decoded Bitmap under
 * FLAG_SYSTEM, FLAG_LOCK or both. The map is static and nothing in this class clears it.
 * getWallpaperInfo reports that no live wallpaper is active, and dimension hints are dropped.
 */
package testing;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Test shadow of WallpaperManager that records the images set per target (Robolectric 4.18.1's own
 * shadow fails to load on SDK 35: it names android.app.wallpaper.WallpaperDescription).
 */
@Implements(WallpaperManager.class)
public class RecordingWallpaperManager {
    public static final Map<Integer, Bitmap> set = new HashMap<>();

    @Implementation
    protected void setStream(InputStream in) {
        // The one-argument form delegates with both flags, so a plain setStream records the image
        // for the home and lock screens.
        setStream(in, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    @Implementation
    protected int setStream(InputStream in, Rect hint, boolean backup, int which) {
        // The stream is decoded once, so both keys hold the same Bitmap object, and a stream that
        // is not an image stores null.
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        for (int flag : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & flag) != 0) {
                set.put(flag, bitmap);
            }
        }
        // Every call returns 1 as the wallpaper id.
        return 1;
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect hint, boolean backup, int which) {
        // Unlike setStream, this stores the caller's own bitmap object.
        for (int flag : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            if ((which & flag) != 0) {
                set.put(flag, bitmap);
            }
        }
        return 1;
    }

    /** No live wallpaper runs. */
    @Implementation
    protected android.app.WallpaperInfo getWallpaperInfo() {
        return null;
    }

    /**
     * The hints are ignored.
     */
    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }
}
