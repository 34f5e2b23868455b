package db;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Launch counts of apps (table favorite), kept in memory as entries; listeners are told when they
 * change.
 */
public class FavoriteDatabase {
    public final SQLiteOpenHelper dbHelper;
    public final ArrayList<FavoriteEntry> entries = new ArrayList<>();
    public final ArrayList<AppChangeListener> listeners = new ArrayList<>();

    public FavoriteDatabase(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "favorite.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT,"
                        + " package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The entry of this component, or null when it was never launched. */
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
