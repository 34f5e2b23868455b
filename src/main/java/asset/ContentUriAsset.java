package asset;

import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A wallpaper image behind a content URI; its decoded bitmaps are cropped on the shared executor. */
public class ContentUriAsset {
    public static final Executor executor = Executors.newCachedThreadPool();

    public final Uri uri;

    public ContentUriAsset(Uri uri) {
        this.uri = uri;
    }
}
