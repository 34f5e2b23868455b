package asset;

import android.graphics.Bitmap;

/**
 * Gets the bitmap an asset decoded, or null when decoding failed.
 */
public interface AssetCallback {
    void onBitmapDecoded(Bitmap bitmap);
}
