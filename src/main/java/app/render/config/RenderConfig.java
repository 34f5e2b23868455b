package app.render.config;

/** Load state of a wallpaper picker tile's image: 2 means loaded. */
public class RenderConfig {
    public int state;
}
