package db;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The launch counts of apps (recent and most used apps): the SQLite table {@code favorite}
 * (_id, componentname, package, installed, count, lastAccess), its rows in memory, and the
 * listeners told when they change.
 */
public class FavoriteDatabase {
    public final SQLiteOpenHelper dbHelper;
    public final List<FavoriteEntry> entries = new ArrayList<>();
    public final List<AppChangeListener> listeners = new ArrayList<>();

    public FavoriteDatabase(Context context) {
        dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "favorite.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "componentname TEXT, package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The in-memory entry of this component, or null. */
    public FavoriteEntry findEntry(ComponentName componentName) {
        synchronized (entries) {
            for (FavoriteEntry entry : entries) {
                if (componentName.equals(entry.componentName)) {
                    return entry;
                }
            }
        }
        return null;
    }
}
