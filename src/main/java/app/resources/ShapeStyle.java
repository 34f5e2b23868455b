package app.resources;

/** An icon shape style: its key and shape type (1 crop, 2 round, 3 squircle). */
public class ShapeStyle {
    public String key;
    public int shapeType;
}
