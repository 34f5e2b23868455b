package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Reads and removes rows of chosen_photos; a photo's copy is kept in files/gallery_photos/<id>. */
public class ChosenPhotoDao {
    private final GalleryDatabase database;

    public ChosenPhotoDao(GalleryDatabase database) {
        this.database = database;
    }

    /** The photos with the given row ids. */
    public List<ChosenPhoto> getChosenPhotos(List<Long> ids) {
        List<ChosenPhoto> photos = new ArrayList<>();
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

    public void deleteChosenPhotos(List<Long> ids) {
        for (Long id : ids) {
            database.getWritableDatabase().delete("chosen_photos", "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Deletes the kept copies of the photos. */
    public static void deleteFiles(Context context, List<ChosenPhoto> photos) {
        for (ChosenPhoto photo : photos) {
            new File(new File(context.getFilesDir(), "gallery_photos"), String.valueOf(photo.id)).delete();
        }
    }
}
