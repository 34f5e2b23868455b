package render;

/** What draws a window's content (WallpaperUtils.getRenderer). */
public interface WindowRenderer {
}
