package app.resources;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.util.SdkUtils;

import com.extra.iconshape.activity.IconShapeSettingActivity;

/** Loads the icon shapes and fits icons into a shape. */
public final class ZipLookupResult {
    private static final String[] SHAPE_NAMES = {"circle", "squircle", "ios_roundsq", "round_rectangle",
            "teardrop", "hexagon", "octagon", "round_pentagon", "star", "heart"};

    private ZipLookupResult() {
    }

    /** Fills the screen's shape list with every shape. */
    public static void loadShapes(IconShapeSettingActivity activity) {
        activity.shapeManager.shapes.clear();
        for (String name : SHAPE_NAMES) {
            activity.shapeManager.shapes.add(SdkUtils.getShapeItem(name));
        }
    }

    /**
     * icon scaled by params.scale, with params.alpha, centred and cut to mask (maskMode -1: not cut).
     * item and options are kept for the shape's own drawing.
     */
    public static Bitmap applyShape(ShapeItem item, Bitmap icon, Path mask, ShapeParams params, int maskMode, Object options) {
        int w = icon.getWidth(), h = icon.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(params.scale, params.scale, w / 2f, h / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha((int) (params.alpha * 255));
        canvas.drawBitmap(icon, 0, 0, paint);
        return maskMode == -1 ? out : ShapeManager.clip(out, mask);
    }
}
