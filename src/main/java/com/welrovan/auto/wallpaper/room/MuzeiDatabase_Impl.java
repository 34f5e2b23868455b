/*
 * The concrete MuzeiDatabase. Its open helper creates or drops both tables at schema version 1,
 * and its invalidation tracker watches both tables. Each DAO is built once per database under
 * double-checked locking and then reused.
 */
package com.welrovan.auto.wallpaper.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Written by hand in the form room-compiler gives: creates the sources and artwork tables and hands out the DAO. */
public final class MuzeiDatabase_Impl extends MuzeiDatabase {
    private volatile SourceDao sourceDao;
    private volatile ArtworkDao artworkDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches @Database(version = 1). The two identity strings are compared against
        // the one stored in the file when it is opened.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names and NOT NULL flags must match Source's fields. component_name is
                // the primary key, so each source has one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sources` (`component_name` TEXT NOT NULL, `selected` INTEGER NOT NULL, `label` TEXT, `defaultDescription` TEXT, `description` TEXT, `color` INTEGER NOT NULL, `targetSdkVersion` INTEGER NOT NULL, `settingsActivity` TEXT, `setupActivity` TEXT, `wantsNetworkAvailable` INTEGER NOT NULL, `supportsNextArtwork` INTEGER NOT NULL, `commands` TEXT, PRIMARY KEY(`component_name`))");
                // The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id
                // whenever the inserted id is NULL, as ArtworkDao_Impl's nullif(?, 0) produces.
                db.execSQL("CREATE TABLE IF NOT EXISTS `artwork` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceComponentName` TEXT, `imageUri` TEXT, `title` TEXT, `token` TEXT, `date_added` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sources`");
                db.execSQL("DROP TABLE IF EXISTS `artwork`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // Sets up change tracking on each open, so observed queries learn of writes to the
                // tables.
                internalInitInvalidationTracker(db);
            }
        }, "sources-artwork-1", "sources-artwork-1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists both tables so a write to either can invalidate observed queries, such as
        // SourceDao's LiveData ones.
        return new InvalidationTracker(this, "sources", "artwork");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            beginTransaction();
            db.execSQL("DELETE FROM `sources`");
            db.execSQL("DELETE FROM `artwork`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SourceDao sourceDao() {
        // The volatile field plus the second check inside synchronized means concurrent callers
        // get one shared SourceDao_Impl.
        if (sourceDao == null) {
            synchronized (this) {
                if (sourceDao == null) {
                    sourceDao = new SourceDao_Impl(this);
                }
            }
        }
        return sourceDao;
    }

    @Override
    public ArtworkDao artworkDao() {
        // Same double-checked creation as sourceDao, for the single ArtworkDao_Impl.
        if (artworkDao == null) {
            synchronized (this) {
                if (artworkDao == null) {
                    artworkDao = new ArtworkDao_Impl(this);
                }
            }
        }
        return artworkDao;
    }
}
