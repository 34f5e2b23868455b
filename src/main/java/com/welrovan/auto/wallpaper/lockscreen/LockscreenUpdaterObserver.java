/*
 * Watches a content URI and, on each change, applies the current artwork as the lockscreen
 * wallpaper unless it was already applied. It reads the current artwork source from MuzeiDatabase
 * through the updater's context. It compares the artwork's id, image URI and token with the last
 * values kept in Prefs. When the artwork is new and LockscreenUpdater.applyLockscreenWallpaper
 * succeeds, it stores those three values and posts a WallpaperSetSucEvent.
 */
package com.welrovan.auto.wallpaper.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.welrovan.auto.wallpaper.event.WallpaperSetSucEvent;
import com.welrovan.auto.wallpaper.room.ArtworkSource;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sync.DownloadArtworkTask;

import org.greenrobot.eventbus.EventBus;

class LockscreenUpdaterObserver extends ContentObserver {

    public final LockscreenUpdater updater;

    public LockscreenUpdaterObserver(LockscreenUpdater updater, Handler handler) {
        super(handler);
        this.updater = updater;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        Context context = updater.context;
        context.getContentResolver();

        ArtworkSource artworkSource = MuzeiDatabase
                .getInstance(context)
                .artworkDao()
                .getCurrentArtworkSource();
        // When there is no current artwork source, nothing is applied and the stored values stay
        // as they are.
        if (artworkSource == null) {
            return;
        }

        SharedPreferences sharedPreferences = Prefs.getSharedPreferences(context);

        long artworkId =
                artworkSource.artwork.id;
        // The default of -1 means that before any artwork is recorded, the id check matches only
        // if the artwork id itself is -1.
        long currentArtworkId = sharedPreferences.getLong(
                "last_read_notification_artwork_id", -1L);

        String artworkImageUri;
        Uri sourceImageUri = artworkSource.artwork.imageUri;
        if (sourceImageUri != null) {
            artworkImageUri = sourceImageUri.toString();
        } else {
            artworkImageUri = null;
        }
        String currentArtworkImageUri = sharedPreferences.getString(
                "last_read_notification_artwork_image_uri", null);

        String artworkToken =
                artworkSource.artwork.token;
        String currentArtworkToken = sharedPreferences.getString(
                "last_read_notification_artwork_token", null);

        // Skip artwork that has already been handled
        if (currentArtworkId == artworkId ||
                !TextUtils.isEmpty(currentArtworkImageUri) && !TextUtils.isEmpty(artworkImageUri) &&
                        TextUtils.equals(currentArtworkImageUri, artworkImageUri) ||
                !TextUtils.isEmpty(currentArtworkToken) && !TextUtils.isEmpty(artworkToken) &&
                        TextUtils.equals(currentArtworkToken, artworkToken)) {
            // Any one of the three checks is enough to skip. The URI and token checks count only
            // when both sides are non-empty, so two null tokens do not match. For example, stored
            // id 5 with token "a" and current id 6 with token "a" is skipped.
            return;
        }
        // The apply and the write of the stored values happen while holding
        // DownloadArtworkTask.lock, so they cannot overlap with other code that synchronizes on
        // that lock.
        synchronized (DownloadArtworkTask.lock) {
            // The values are stored only after a successful apply, so after a failure the same
            // artwork is tried again on the next change.
            if (LockscreenUpdater.applyLockscreenWallpaper(updater, context)) {
                if (artworkSource.artwork != null) {
                    // commit writes synchronously, so the new values are saved before the lock is
                    // released and a later onChange compares against them.
                    sharedPreferences.edit()
                            .putLong("last_read_notification_artwork_id",
                                    artworkSource.artwork.id)
                            .putString("last_read_notification_artwork_image_uri",
                                    (artworkSource.artwork.imageUri != null) ?
                                            artworkSource.artwork.imageUri.toString() : null)
                            .putString("last_read_notification_artwork_token",
                                    artworkSource.artwork.token)
                            .commit();
                }
                // The event is posted only on success, after the stored values are updated.
                EventBus.getDefault().post(new WallpaperSetSucEvent());
            }
        }
    }
}
