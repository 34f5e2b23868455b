/*
 * Implements ArtworkDao over a RoomDatabase. Inserts go through an EntityInsertionAdapter inside a
 * transaction. The current-artwork query maps the first cursor row into an Artwork by column name.
 * The ComponentName and Uri converters run in both directions so stored values read back as the
 * same objects.
 */
package com.welrovan.auto.wallpaper.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrovan.auto.wallpaper.room.converter.ComponentNameTypeConverter;
import com.welrovan.auto.wallpaper.room.converter.UriTypeConverter;

/** Written by hand in the form room-compiler gives, like SourceDao_Impl. */
public final class ArtworkDao_Impl implements ArtworkDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Artwork> insertAdapter;

    public ArtworkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Artwork>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement
                // id. A non-zero id is inserted as given, and OR ABORT fails on a duplicate.
                return "INSERT OR ABORT INTO `artwork`(`id`,`sourceComponentName`,`imageUri`,`title`,`token`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Artwork artwork) {
                // Binding order must match the column list: 1 id, 2 source, 3 image, 4 title, 5
                // token, 6 date_added.
                statement.bindLong(1, artwork.id);
                bindString(statement, 2, ComponentNameTypeConverter.fromComponentName(artwork.sourceComponentName));
                bindString(statement, 3, UriTypeConverter.fromUri(artwork.imageUri));
                bindString(statement, 4, artwork.title);
                bindString(statement, 5, artwork.token);
                statement.bindLong(6, artwork.dateAdded);
            }
        };
    }

    /**
     * Null values must go through bindNull, because the statement's bindString does not accept
     * null.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insert(Artwork artwork) {
        database.beginTransaction();
        try {
            // Returns the new row id, for example the generated autoincrement value when
            // artwork.id was 0.
            long id = insertAdapter.insertAndReturnId(artwork);
            // Without this call endTransaction rolls the insert back. An exception skips it, so a
            // failed insert leaves no row.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArtworkSource getCurrentArtworkSource() {
        // The query has no bind arguments, hence 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT artwork.* FROM artwork INNER JOIN sources ON artwork.sourceComponentName = sources.component_name WHERE sources.selected = 1 ORDER BY date_added DESC LIMIT 1", 0);
        Cursor cursor = database.query(query);
        try {
            // An empty result, such as no selected source or no artwork for it, returns null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Artwork artwork = new Artwork();
            // getColumnIndexOrThrow fails at once if the SELECT lacks a column, instead of reading
            // a wrong one.
            artwork.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            artwork.sourceComponentName = ComponentNameTypeConverter.toComponentName(cursor.getString(cursor.getColumnIndexOrThrow("sourceComponentName")));
            artwork.imageUri = UriTypeConverter.toUri(cursor.getString(cursor.getColumnIndexOrThrow("imageUri")));
            artwork.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            artwork.token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
            artwork.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
            ArtworkSource result = new ArtworkSource();
            result.artwork = artwork;
            return result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            cursor.close();
            query.release();
        }
    }
}
