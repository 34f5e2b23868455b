package preview;

import android.content.Context;
import android.content.res.TypedArray;

/** Colours of the preview taken from the theme. */
public final class ColorSpace {
    private ColorSpace() {
    }

    /** The colour the context's theme gives attr (transparent when the theme has none). */
    public static int resolveColorAttr(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
