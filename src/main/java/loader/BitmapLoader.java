package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Turns a preview source into a bitmap: a bitmap as it is, a file path decoded; anything else none. */
public final class BitmapLoader {
    public static final BitmapLoader INSTANCE = new BitmapLoader();

    private BitmapLoader() {
    }

    public Bitmap load(Object source) {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof String) {
            return BitmapFactory.decodeFile((String) source);
        }
        return null;
    }
}
