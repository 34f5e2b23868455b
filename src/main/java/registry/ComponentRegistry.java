package registry;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;

/** The app's shared registry of customization parts (WallpaperUtils.getSharedInstance). */
public class ComponentRegistry {
    /** Base URL of the themed-icon node data (the server stand-in on this machine). */
    public static String themeIconPackKey = "http://localhost:8080/";

    /** Shared parts, made on first use by their callers under this registry's lock. */
    public Object wallpaperStore;
    public Object statusChecker;
    public Object sectionFactory;

    private wallpaperapply.WallpaperApplier wallpaperApplier;
    private descriptor.WallpaperDescriptorProvider descriptorProvider;

    public synchronized wallpaperapply.WallpaperApplier getWallpaperApplier(Context context) {
        if (wallpaperApplier == null) {
            wallpaperApplier = new wallpaperapply.WallpaperApplier(context.getApplicationContext());
        }
        return wallpaperApplier;
    }

    public synchronized descriptor.WallpaperDescriptorProvider getDescriptorProvider(Context context) {
        if (descriptorProvider == null) {
            descriptorProvider = new descriptor.WallpaperDescriptorProvider(context.getApplicationContext());
        }
        return descriptorProvider;
    }

    /** What the current home-screen wallpaper's colours are like. */
    public static class ColorInfo {
        private final boolean light;

        public ColorInfo(boolean light) {
            this.light = light;
        }

        /** Whether the wallpaper is light (dark text and icons read on it). */
        public boolean isLight() {
            return light;
        }
    }

    /** The wallpaper's colour info: light when its main colour's luminance is above one half. */
    public ColorInfo getColorInfo(Context context) {
        WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        return new ColorInfo(colors != null && Color.luminance(colors.getPrimaryColor().toArgb()) > 0.5f);
    }
}
