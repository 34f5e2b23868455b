package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * DocumentsContract query helpers.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The first row's value of column for uri, or null when the query fails or finds nothing. */
    public static String queryForString(Context context, Uri uri, String column) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[] {column}, null, null, null);
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                return c.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(c);
        }
    }

    public static void closeQuietly(Cursor c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
