package app.iconpicker;

import android.content.Context;

import androidx.appcompat.app.f1_2;

import app.provider.ContentUriFactory;

/** The context and the launcher settings provider's URI factory the stroke settings are written through. */
public final class StrokeContext {
    public final Context context;
    public final ContentUriFactory resolver;

    public StrokeContext(Context context) {
        this.context = context;
        this.resolver = (ContentUriFactory) new f1_2(context, 16).c;
    }
}
