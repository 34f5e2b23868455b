package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.welrovan.plauncher.R;

import source.ByteArrayBitmapSource;

/** Makes the saved-wallpaper tiles' thumbnails. */
public final class ThumbnailFactory {
    private ThumbnailFactory() {
    }

    /**
     * The image turned by rotation degrees, cut to the thumbnail's shape (from the left edge when
     * leftAligned, else from the middle) and scaled to the thumbnail size; null when it can't be decoded.
     */
    public static Bitmap createThumbnail(ByteArrayBitmapSource src, Context context, int rotation, boolean leftAligned) {
        Bitmap image = src.decode();
        if (image == null) {
            return null;
        }
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.setRotate(rotation);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        }
        int tw = context.getResources().getDimensionPixelSize(R.dimen.wallpaper_thumbnail_width);
        int th = context.getResources().getDimensionPixelSize(R.dimen.wallpaper_thumbnail_height);
        int w = image.getWidth();
        int h = image.getHeight();
        int cw = w;
        int ch = h;
        if ((long) w * th > (long) h * tw) {
            cw = Math.max(1, h * tw / th);
        } else {
            ch = Math.max(1, w * th / tw);
        }
        int x = leftAligned ? 0 : (w - cw) / 2;
        int y = (h - ch) / 2;
        Bitmap cut = Bitmap.createBitmap(image, x, y, cw, ch);
        return Bitmap.createScaledBitmap(cut, tw, th, true);
    }
}
