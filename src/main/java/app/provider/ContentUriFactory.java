package app.provider;

import android.net.Uri;

/**
 * Builds content:// URIs of the launcher's settings provider, one per settings key.
 */
public final class ContentUriFactory {
    public final String authority;

    public ContentUriFactory(String authority) {
        this.authority = authority;
    }

    public Uri buildUri(String key) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
    }
}
