package app.image;

import android.graphics.Bitmap;

/** A loaded bitmap, handed to the view that shows it. */
public class BitmapResult {
    public final Bitmap bitmap;

    public BitmapResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
