package render;

/**
 * Stand-in for the live wallpaper preview renderer (a GL renderer, which cannot run here): it only
 * keeps whether its host paused it.
 */
public class WallpaperRenderer {

    public boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
