package app.recommend;

import android.net.Uri;

import app.provider.ContentUriFactory;

/**
 * Holder of the app's recommend/settings links: the activity a downloaded creative is shown in
 * (androidx.media.MultiTaskRunnable kind 12), and the URIs of the launcher's settings provider tables.
 */
public final class RecommendHolder {
    public Object activity;
    public final ContentUriFactory uris;

    public RecommendHolder(ContentUriFactory uris) {
        this.uris = uris;
    }

    /** content://authority/name of the launcher's settings provider. */
    public Uri tableUri(String name) {
        return uris.buildUri(name);
    }
}
