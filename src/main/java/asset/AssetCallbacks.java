package asset;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands a decode result to its callback on the main thread.
 */
public final class AssetCallbacks {
    private AssetCallbacks() {
    }

    public static void deliverResult(AssetCallback callback, Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onBitmapDecoded(bitmap));
    }
}
