package app.iconpicker;

import android.content.Context;

/** The context and URI builder the stroke settings are written through. */
public final class StrokeContext {
    /** Builds the content URI of a stroke setting key in the app's settings provider. */
    public static final class UriResolver {
        public final String authority;

        public UriResolver(String authority) {
            this.authority = authority;
        }

        public android.net.Uri buildUri(String key) {
            return new android.net.Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
        }
    }

    public final Context context;
    public final UriResolver resolver;

    public StrokeContext(Context context) {
        this.context = context;
        this.resolver = new UriResolver(context.getPackageName() + ".settings");
    }
}
