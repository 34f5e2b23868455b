package app.videosize;

/** The width and height, in pixels, a video clip is exported at. */
public class ExportSize {
    public final int width;
    public final int height;

    public ExportSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
