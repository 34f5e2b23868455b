package app.utils;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Small helpers: an interface proxy, and the size of a video. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** An instance of the interface whose calls go to handler. */
    public static Object createProxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /**
     * The video's width and height as shown (swapped when it is stored rotated by 90 or 270
     * degrees), read from uri when given, else from path; (0, 0) when they can't be read.
     */
    public static Point getVideoSize(Context context, Uri uri, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri != null) {
                retriever.setDataSource(context, uri);
            } else {
                retriever.setDataSource(path);
            }
            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if ("90".equals(rotation) || "270".equals(rotation)) {
                return new Point(h, w);
            }
            return new Point(w, h);
        } catch (Exception e) {
            return new Point(0, 0);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
