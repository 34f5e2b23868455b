package source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image held as encoded bytes (a wallpaper being saved). */
public class ByteArrayBitmapSource {
    public final byte[] bytes;

    public ByteArrayBitmapSource(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The decoded image, or null when the bytes are no image. */
    public Bitmap decode() {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
