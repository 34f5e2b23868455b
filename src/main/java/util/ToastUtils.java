package util;

import android.os.Build;

/** Platform checks for the wallpaper-colour parcels. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** android.app.WallpaperColors exists from API 27 on. */
    public static boolean supportsWallpaperColors() {
        return Build.VERSION.SDK_INT >= 27;
    }

    /** Color objects (Color.valueOf) exist from API 26 on. */
    public static boolean supportsColorObjects() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
