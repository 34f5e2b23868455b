package app.resources;

import android.graphics.Path;

/** A named icon mask shape; shape.path() is its outline in a 100 x 100 box (adaptive-icon mask space). */
public class ShapeItem {
    /** Builds a shape's outline. */
    public interface Shape {
        Path path();
    }

    /** The shape icons get by default, and the one for icons that need a plainer outline. */
    public static final ShapeItem defaultItem = app.util.SdkUtils.getShapeItem("circle");
    public static final ShapeItem fallbackItem = app.util.SdkUtils.getShapeItem("round_rectangle");

    public final String name;
    public final Shape shape;

    public ShapeItem(String name, Shape shape) {
        this.name = name;
        this.shape = shape;
    }
}
