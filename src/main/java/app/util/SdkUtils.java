/*
 * Maps each shape name to a ShapeItem whose path() builds a new Path on every call, in a 100 x 100
 * box with its origin at the top left. Rounded shapes and polygons come from two parameterised
 * helpers, while the squircle and the heart are traced by their own methods.
 */
package app.util;

import android.graphics.Path;
import android.graphics.RectF;

import app.resources.ShapeItem;

/** Icon mask shapes by name. */
public final class SdkUtils {
    private SdkUtils() {
    }

    /** The shape called name, or null for a name with no outline here. */
    public static ShapeItem getShapeItem(String name) {
        switch (name) {
            case "circle":
                // A radius of 50 on every corner of a 100-wide box makes a full circle.
                return new ShapeItem(name, () -> roundRect(50, 50, 50, 50));
            case "squircle":
                return new ShapeItem(name, SdkUtils::squircle);
            case "ios_roundsq":
                return new ShapeItem(name, () -> roundRect(22, 22, 22, 22));
            case "round_rectangle":
                return new ShapeItem(name, () -> roundRect(12, 12, 12, 12));
            case "teardrop":
                // Three corners have radius 50 and the bottom-right has 12, which gives the
                // teardrop its point.
                return new ShapeItem(name, () -> roundRect(50, 50, 12, 50));
            case "hexagon":
                // With outer equal to inner the polygon is regular. A start of 0 puts the first
                // corner at (100, 50).
                return new ShapeItem(name, () -> polygon(6, 50, 50, 0));
            case "octagon":
                return new ShapeItem(name, () -> polygon(8, 50, 50, 22.5f));
            case "round_pentagon":
                return new ShapeItem(name, () -> polygon(5, 50, 50, -90));
            case "star":
                // Ten corners alternating between radius 50 and 22 give five points. Because y
                // grows downward, a start of -90 puts the first point at the top, (50, 0).
                return new ShapeItem(name, () -> polygon(10, 50, 22, -90));
            case "heart":
                return new ShapeItem(name, SdkUtils::heart);
            default:
                return null;
        }
    }

    /** Corner radii: top-left, top-right, bottom-right, bottom-left. */
    private static Path roundRect(float tl, float tr, float br, float bl) {
        Path path = new Path();
        // addRoundRect takes an x and a y radius per corner, so each radius appears twice.
        path.addRoundRect(new RectF(0, 0, 100, 100), new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        return path;
    }

    /** points corners alternating between radius outer and inner, the first at angle start degrees. */
    private static Path polygon(int points, float outer, float inner, float start) {
        Path path = new Path();
        for (int i = 0; i < points; i++) {
            double a = Math.toRadians(start + 360.0 * i / points);
            float r = i % 2 == 0 ? outer : inner;
            float x = 50 + (float) (Math.cos(a) * r);
            float y = 50 + (float) (Math.sin(a) * r);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    /** |x|^4 + |y|^4 = 1. */
    private static Path squircle() {
        Path path = new Path();
        // i runs to 72 inclusive in 5-degree steps, so the last point lands back on the first.
        for (int i = 0; i <= 72; i++) {
            double a = 2 * Math.PI * i / 72;
            double c = Math.cos(a), s = Math.sin(a);
            // With x/50 = sqrt(cos) and y/50 = sqrt(sin), the fourth powers add up to cos² + sin²
            // = 1. At 45 degrees, sqrt(0.707) ≈ 0.841, which gives x ≈ 92.
            float x = 50 + (float) (Math.signum(c) * Math.sqrt(Math.abs(c)) * 50);
            float y = 50 + (float) (Math.signum(s) * Math.sqrt(Math.abs(s)) * 50);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    private static Path heart() {
        Path path = new Path();
        // Starts at the bottom tip (50, 95). The two lobes meet at the top dip (50, 28) before
        // curving back to the tip.
        path.moveTo(50, 95);
        path.cubicTo(5, 65, 0, 35, 15, 18);
        path.cubicTo(30, 2, 48, 12, 50, 28);
        path.cubicTo(52, 12, 70, 2, 85, 18);
        path.cubicTo(100, 35, 95, 65, 50, 95);
        path.close();
        return path;
    }
}
