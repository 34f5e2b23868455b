package app.provider;

import android.database.Cursor;
import android.net.Uri;

/** A query on a content provider client, released by close(). */
public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] args);

    void close();
}
