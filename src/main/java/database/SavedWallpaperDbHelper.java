package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved wallpapers: one row per image file and its thumbnail file (names under filesDir). */
public class SavedWallpaperDbHelper extends SQLiteOpenHelper {
    public SavedWallpaperDbHelper(Context context) {
        super(context, "saved_wallpaper_images.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_wallpaper_images ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, image_thumbnail TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS saved_wallpaper_images");
        onCreate(db);
    }
}
