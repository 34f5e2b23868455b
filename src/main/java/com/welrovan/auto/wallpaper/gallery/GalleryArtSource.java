/*
 * Handles start requests that publish a chosen photo: only PUBLISH_NEXT_GALLERY_ITEM carrying a
 * FORCE_URI does work, and any other start just stops itself. The artwork points at the photo's
 * kept copy rather than the forced uri, and is written on a new thread.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;

/**
 * The gallery wallpaper source. PUBLISH_NEXT_GALLERY_ITEM with a FORCE_URI publishes that photo as
 * the source's newest artwork, read from the photo's kept copy; its observers are told.
 */
public class GalleryArtSource extends Service {
    public static final String ACTION_PUBLISH_NEXT = "com.welrovan.auto.wallpaper.gallery.action.PUBLISH_NEXT_GALLERY_ITEM";
    public static final String EXTRA_FORCE_URI = "com.welrovan.auto.wallpaper.gallery.extra.FORCE_URI";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Uri forced = intent == null ? null : intent.getParcelableExtra(EXTRA_FORCE_URI);
        if (intent != null && ACTION_PUBLISH_NEXT.equals(intent.getAction()) && forced != null) {
            Artwork artwork = new Artwork();
            artwork.sourceComponentName = new ComponentName(this, GalleryArtSource.class);
            // parseId reads the trailing id of the forced uri, the form ChosenPhoto.getContentUri
            // builds; for example .../chosen_photos/12 gives the copy gallery_photos/12.
            artwork.imageUri = Uri.fromFile(ChosenPhotoDao.getFile(this, ContentUris.parseId(forced)));
            artwork.token = forced.toString();
            artwork.dateAdded = System.currentTimeMillis();
            new Thread(() -> {
                MuzeiDatabase.getInstance(this).artworkDao().insert(artwork);
                getContentResolver().notifyChange(Artwork.CONTENT_URI, null);
                // stopSelf(startId) stops the service only if no later start has arrived
                // meanwhile.
                stopSelf(startId);
            }).start();
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
