package com.welrovan.auto.wallpaper.lockscreen;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.ArtworkSource;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;

import java.io.InputStream;

/** Puts the current artwork on the lock screen, while registered: on each change of the artwork. */
public class LockscreenUpdater {
    public final Context context;
    private HandlerThread thread;
    private LockscreenUpdaterObserver observer;

    public LockscreenUpdater(Context context) {
        this.context = context;
    }

    /** Watches the artwork uri; the observer reads the database on its own thread. */
    public void register() {
        thread = new HandlerThread("LockscreenUpdater");
        thread.start();
        observer = new LockscreenUpdaterObserver(this, new Handler(thread.getLooper()));
        context.getContentResolver().registerContentObserver(Artwork.CONTENT_URI, true, observer);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(observer);
        thread.quitSafely();
    }

    /** Sets the current artwork's image as the lock-screen wallpaper; false when there is none or it fails. */
    public static boolean applyLockscreenWallpaper(LockscreenUpdater updater, Context context) {
        ArtworkSource current = MuzeiDatabase.getInstance(context).artworkDao().getCurrentArtworkSource();
        if (current == null || current.artwork.imageUri == null || Build.VERSION.SDK_INT < 24) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(current.artwork.imageUri)) {
            return WallpaperManager.getInstance(context).setStream(in, null, true, WallpaperManager.FLAG_LOCK) != 0;
        } catch (Exception e) {
            Log.w("LockscreenUpdater", "lock screen wallpaper not set", e);
            return false;
        }
    }
}
