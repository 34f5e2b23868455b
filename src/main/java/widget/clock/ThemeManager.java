package widget.clock;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import wallpaper.WallpaperColor;

/**
 * Reads the wallpaper's colours for the clock widgets and tells whether a colour is light. The
 * shared instance has no owner; an instance made for a view (a clock, a theme page) carries it in
 * owner so that a task posted with it finds the view again.
 */
public class ThemeManager {
    private static final ThemeManager instance = new ThemeManager(null);

    public final Object owner;

    public ThemeManager(Object owner) {
        this.owner = owner;
    }

    public static ThemeManager getInstance() {
        return instance;
    }

    /** Whether the colour's relative luminance is above one half. */
    public boolean isLightColor(WallpaperColor color) {
        return Color.luminance(color.color) > 0.5f;
    }

    /** Whether text over the wallpaper should be dark. */
    public boolean prefersDarkText(WallpaperColor color) {
        return color.supportsDarkText;
    }

    /** The home-screen wallpaper's primary colour; null when the system gives none (before API 27). */
    public WallpaperColor loadWallpaperColor(Context context) {
        if (Build.VERSION.SDK_INT < 27) {
            return null;
        }
        WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        if (colors == null) {
            return null;
        }
        int color = colors.getPrimaryColor().toArgb();
        boolean darkText = Build.VERSION.SDK_INT >= 31
                ? (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0
                : Color.luminance(color) > 0.5f;
        return new WallpaperColor(color, darkText);
    }
}
