package app.resources;

/** How an icon sits in its shape: its scale, corner radius, padding and offset, the shape, flags and alpha. */
public class ShapeParams {
    public float scale;
    public final float cornerRadius;
    public final float padding;
    public final ShapeItem item;
    public final float offset;
    public int flags;
    public float alpha = 1.0f;

    public ShapeParams(float scale, float cornerRadius, float padding, ShapeItem item, float offset) {
        this.scale = scale;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.item = item;
        this.offset = offset;
    }
}
