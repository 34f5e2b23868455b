package app.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.bumptech.glide.request.RequestOptions;

/** A preview fetched from the network (model is its URL); its size is the fetched bitmap's. */
public class RemotePreviewSource implements PreviewSource {
    public final Context context;
    public final Object model;
    public final RequestOptions requestOptions;
    public Bitmap bitmap;

    public RemotePreviewSource(Context context, Object model, RequestOptions requestOptions) {
        this.context = context;
        this.model = model;
        this.requestOptions = requestOptions;
    }

    /** The bitmap's size, or null while there is none. */
    @Override
    public Point computeSize() {
        return bitmap == null ? null : new Point(bitmap.getWidth(), bitmap.getHeight());
    }
}
