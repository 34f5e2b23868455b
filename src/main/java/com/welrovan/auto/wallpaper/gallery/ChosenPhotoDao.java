/*
 * Stores the gallery source's chosen photos as rows of chosen_photos in a GalleryDatabase, plus a
 * private file copy of each named by its row id. insert writes the row first so that its id can
 * name the copy, and removes the row again if copying fails. Reads turn each row into a
 * ChosenPhoto with its parsed uri. Rows and copies are removed by separate calls,
 * deleteChosenPhotos and deleteFiles.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Adds, reads and removes rows of chosen_photos; a photo's copy is kept in files/gallery_photos/<id>. */
public class ChosenPhotoDao {
    private final GalleryDatabase database;

    public ChosenPhotoDao(GalleryDatabase database) {
        this.database = database;
    }

    /** The photos with the given row ids. */
    public List<ChosenPhoto> getChosenPhotos(List<Long> ids) {
        List<ChosenPhoto> photos = new ArrayList<>();
        // One query per id; an id with no row is skipped, so the result can be shorter than ids
        // and keeps their order.
        for (Long id : ids) {
            try (Cursor cursor = database.getReadableDatabase().rawQuery(
                    "SELECT _id, uri FROM chosen_photos WHERE _id = ?", new String[]{String.valueOf(id)})) {
                if (cursor.moveToFirst()) {
                    ChosenPhoto photo = new ChosenPhoto();
                    photo.id = cursor.getLong(0);
                    photo.uri = Uri.parse(cursor.getString(1));
                    photos.add(photo);
                }
            }
        }
        return photos;
    }

    /** All chosen photos, oldest first. */
    public List<ChosenPhoto> getChosenPhotos() {
        List<ChosenPhoto> photos = new ArrayList<>();
        // Ordering by the autoincrement _id gives insertion order.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT _id, uri FROM chosen_photos ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                ChosenPhoto photo = new ChosenPhoto();
                photo.id = cursor.getLong(0);
                photo.uri = Uri.parse(cursor.getString(1));
                photos.add(photo);
            }
        }
        return photos;
    }

    /** Adds the photo and keeps a copy of it, which outlives the picker's read grant. */
    public long insert(Context context, Uri uri) {
        ContentValues values = new ContentValues();
        values.put("uri", uri.toString());
        long id = database.getWritableDatabase().insert("chosen_photos", null, values);
        File copy = getFile(context, id);
        // mkdirs creates the gallery_photos folder on first use.
        copy.getParentFile().mkdirs();
        // Any failure to open or copy, including a null stream from the resolver, deletes the
        // partial file and the new row, and the caller gets -1 instead of an id.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Log.w("ChosenPhotoDao", "photo not copied: " + uri, e);
            copy.delete();
            database.getWritableDatabase().delete("chosen_photos", "_id = ?", new String[]{String.valueOf(id)});
            return -1;
        }
        return id;
    }

    /** The kept copy of a photo. */
    public static File getFile(Context context, long id) {
        // For example, row 12 maps to gallery_photos/12 under the app's private files directory.
        return new File(new File(context.getFilesDir(), "gallery_photos"), String.valueOf(id));
    }

    public void deleteChosenPhotos(List<Long> ids) {
        for (Long id : ids) {
            database.getWritableDatabase().delete("chosen_photos", "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Deletes the kept copies of the photos. */
    public static void deleteFiles(Context context, List<ChosenPhoto> photos) {
        for (ChosenPhoto photo : photos) {
            getFile(context, photo.id).delete();
        }
    }
}
