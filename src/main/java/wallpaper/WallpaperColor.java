package wallpaper;

/**
 * The main colour of the current wallpaper (ARGB) and whether text drawn over it reads best dark.
 */
public class WallpaperColor {
    public final int color;
    public final boolean supportsDarkText;

    public WallpaperColor(int color, boolean supportsDarkText) {
        this.color = color;
        this.supportsDarkText = supportsDarkText;
    }
}
