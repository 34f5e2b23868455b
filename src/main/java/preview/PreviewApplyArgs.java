package preview;

/**
 * What applying a previewed wallpaper needs: the screen's host, the wallpaper's info, the setter
 * that applies it and extra, the WallpaperManager flags of the screens it goes on.
 */
public class PreviewApplyArgs {
    public final Object host;
    public final Object info;
    public final Object handler;
    public final int extra;

    public PreviewApplyArgs(Object host, Object info, Object handler, int extra) {
        this.host = host;
        this.info = info;
        this.handler = handler;
        this.extra = extra;
    }
}
