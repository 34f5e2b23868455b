/*
 * Keeps each settings value in a one-table SQLite database, keyed by the last path segment of the
 * URI. Query, update and delete all take that segment as the key and ignore the selection,
 * selection arguments and sort order they are given. Insert goes through update. Only a successful
 * write notifies observers of the URI.
 */
package app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The launcher's icon settings (icon back, mask, stroke and colour choices as JSON), one row per key:
 * content://authority/key holds the column "name". An update writes the row, whether or not it
 * existed, and counts 1.
 */
public class IconSettingsProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "icon_settings.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The PRIMARY KEY on key is what lets the CONFLICT_REPLACE insert in update
                // overwrite an existing row instead of adding a second one.
                db.execSQL("CREATE TABLE settings (key TEXT PRIMARY KEY, name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns only the "name" column, whatever projection is asked for; a key with no row
        // gives an empty cursor.
        return helper.getReadableDatabase().query("settings", new String[]{"name"}, "key = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues();
        row.put("key", uri.getLastPathSegment());
        // The colour rows (color_cfg, color_cfg_preview) come as "string_value".
        row.put("name", values.getAsString(values.containsKey("name") ? "name" : "string_value"));
        // insertWithOnConflict returns -1 on failure, so the method reports 0 and skips the
        // notification.
        long id = helper.getWritableDatabase().insertWithOnConflict("settings", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        if (id == -1) return 0;
        Context context = getContext();
        context.getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Gives back the same URI on success and null when the write failed.
        return update(uri, values, null, null) == 1 ? uri : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Because key is unique, this returns 0 or 1.
        return helper.getWritableDatabase().delete("settings", "key = ?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
