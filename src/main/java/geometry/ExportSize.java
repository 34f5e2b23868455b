package geometry;

/** The width and height, in pixels, a renderer reads or writes frames at. */
public class ExportSize {
    public final int width;
    public final int height;

    public ExportSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
