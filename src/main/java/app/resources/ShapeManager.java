package app.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Cuts app icons to an icon shape. */
public class ShapeManager {
    /** Icons already shaped. */
    public static final Map<Bitmap, Boolean> shapeCache = new WeakHashMap<>();
    /** Packages whose icons keep their own outline. */
    public static final Set<String> blockedPackages = new HashSet<>();
    /** The mask used when a shape has none: a circle in the 100 x 100 mask box. */
    public static final Path defaultMask = new Path();

    static {
        defaultMask.addCircle(50, 50, 50, Path.Direction.CW);
    }

    /** The shapes the settings screen offers. */
    public final List<ShapeItem> shapes = new ArrayList<>();

    /**
     * Measures how much of icon its opaque part fills and puts the result in out[0]: the scale
     * that makes that part fill the icon.
     */
    public static void splitShapes(Bitmap icon, ShapeParams[] out) {
        int w = icon.getWidth(), h = icon.getHeight();
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((icon.getPixel(x, y) >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        float scale = right < 0 ? 1.0f : Math.max(w, h) / (float) Math.max(right - left + 1, bottom - top + 1);
        out[0] = new ShapeParams(scale, 0.0f, 0.0f, ShapeItem.defaultItem, 0.0f);
    }

    /** icon cut to item's shape, at icon's size. */
    public Bitmap render(Bitmap icon, ShapeItem item, Object options, int flags) {
        return clip(icon, item.shape.path());
    }

    static Bitmap clip(Bitmap icon, Path mask) {
        int w = icon.getWidth(), h = icon.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = new Path(mask);
        Matrix matrix = new Matrix();
        matrix.setScale(w / 100f, h / 100f);
        path.transform(matrix);
        canvas.clipPath(path);
        canvas.drawBitmap(icon, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
