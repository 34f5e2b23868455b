package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Sets a wallpaper stream on the home screen, the lock screen or both (WallpaperManager.FLAG_*). */
public final class WallpaperTargetSetter {
    private final WallpaperManager manager;

    private WallpaperTargetSetter(Context context) {
        manager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    public static WallpaperTargetSetter getInstance(Context context) {
        return new WallpaperTargetSetter(context);
    }

    public void setStream(InputStream in, int which) throws IOException {
        manager.setStream(in, null, true, which);
    }
}
