package app.bitmap;

import android.graphics.Bitmap;

import app.decode.BitmapRequest;

/**
 * Receives a decoded bitmap together with the request it answers.
 */
public interface BitmapConsumer {
    void onBitmap(Bitmap bitmap, BitmapRequest request);
}
