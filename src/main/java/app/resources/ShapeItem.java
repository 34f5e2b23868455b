package app.resources;

import android.graphics.Path;

/** A named icon mask shape; shape.path() is its outline in a 100 x 100 box (adaptive-icon mask space). */
public class ShapeItem {
    /** Builds a shape's outline. */
    public interface Shape {
        Path path();
    }

    public final String name;
    public final Shape shape;

    public ShapeItem(String name, Shape shape) {
        this.name = name;
        this.shape = shape;
    }
}
