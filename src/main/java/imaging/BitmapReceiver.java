package imaging;

import android.graphics.Bitmap;

/** Receives a bitmap once it is ready (null when none could be made). */
public interface BitmapReceiver {
    void onBitmapReady(Bitmap bitmap);
}
