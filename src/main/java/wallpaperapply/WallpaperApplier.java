package wallpaperapply;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import asset.ContentUriAsset;

/** Sets wallpapers through the system WallpaperManager for the given context. */
public final class WallpaperApplier {
    public final Context context;

    public WallpaperApplier(Context context) {
        this.context = context;
    }

    /**
     * Sets the picture at uri (a web address or a content URI) as the wallpaper of destination
     * (0 home screen, 1 lock screen, 2 both) off the main thread; then runs on the main thread
     * afterwards. A picture that can't be read is logged and leaves the wallpaper as it was.
     */
    public void apply(Uri uri, int destination, Runnable then) {
        int which = destination == 0 ? WallpaperManager.FLAG_SYSTEM
                : destination == 1 ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        ContentUriAsset.executor.execute(() -> {
            String scheme = uri.getScheme();
            try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                    ? new URL(uri.toString()).openStream() : context.getContentResolver().openInputStream(uri)) {
                WallpaperManager.getInstance(context).setStream(in, null, true, which);
            } catch (IOException | RuntimeException e) {
                Log.e("WallpaperApplier", "Unable to set wallpaper " + uri, e);
            }
            new Handler(Looper.getMainLooper()).post(then);
        });
    }
}
