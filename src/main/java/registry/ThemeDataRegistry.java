package registry;

import java.util.HashMap;

import app.widget.pager.WallpaperSetHolder;

/** The open wallpaper screens by the URL of the wallpaper they wait for, so its progress reaches them. */
public final class ThemeDataRegistry {
    public static final HashMap<String, WallpaperSetHolder> listenerMap = new HashMap<>();
}
