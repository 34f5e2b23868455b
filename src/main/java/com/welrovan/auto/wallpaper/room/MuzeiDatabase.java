/*
 * Entry point to the sources and artwork tables. getInstance lazily builds one Room database file,
 * muzei.db, whose DAOs callers then use.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The auto-wallpaper database: one instance per process, opened on first use. */
@Database(entities = {Source.class, Artwork.class}, version = 1)
public abstract class MuzeiDatabase extends RoomDatabase {
    private static MuzeiDatabase instance;

    public abstract SourceDao sourceDao();

    public abstract ArtworkDao artworkDao();

    public static synchronized MuzeiDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an activity. The
            // synchronized method makes concurrent first calls build only one instance.
            instance = Room.databaseBuilder(context.getApplicationContext(), MuzeiDatabase.class, "muzei.db").build();
        }
        return instance;
    }
}
