/*
 * Opens gallery.db at version 1 through one lazily made SQLiteOpenHelper; onCreate makes
 * chosen_photos, and each chosenPhotoDao call wraps this same helper in a new ChosenPhotoDao.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The gallery source's database: the photos the user chose (table chosen_photos). One per process. */
public class GalleryDatabase extends SQLiteOpenHelper {
    private static GalleryDatabase instance;

    private GalleryDatabase(Context context) {
        super(context, "gallery.db", null, 1);
    }

    /**
     * Synchronized so two threads can't each make a helper.
     */
    public static synchronized GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared instance holds no activity.
            instance = new GalleryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public ChosenPhotoDao chosenPhotoDao() {
        return new ChosenPhotoDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chosen_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
