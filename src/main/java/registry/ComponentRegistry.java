package registry;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;

/** The app's shared registry of customization parts (WallpaperUtils.getSharedInstance). */
public class ComponentRegistry {
    /** Base URL of the themed-icon node data: the res.example host of the server setting (ServerUrls). */
    public static String themeIconPackKey = com.lib.request.ServerUrls.host("res.example");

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

    /** The icon mask setting of the launcher: enabled while its settings provider names a mask. */
    public static class Config {
        private final Context context;

        public Config(Context context) {
            this.context = context;
        }

        public boolean isEnabled() {
            Object uris = new androidx.appcompat.app.f1_2(context, 16).c;
            android.database.Cursor cursor = context.getContentResolver().query(((app.provider.ContentUriFactory) uris).buildUri("icon_mask_name"), null, null, null, null);
            if (cursor == null) {
                return false;
            }
            try {
                return cursor.moveToFirst() && !android.text.TextUtils.isEmpty(cursor.getString(0));
            } finally {
                cursor.close();
            }
        }
    }

    public Config getConfig(Context context) {
        return new Config(context);
    }

    /** The wallpaper's colour info: light when its main colour's luminance is above one half. */
    public ColorInfo getColorInfo(Context context) {
        WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        return new ColorInfo(colors != null && Color.luminance(colors.getPrimaryColor().toArgb()) > 0.5f);
    }

    /** Whether the dark theme is on for a context. */
    public static class DarkMode {
        private final Context context;

        public DarkMode(Context context) {
            this.context = context;
        }

        public boolean isEnabled() {
            return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                    == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /** The dark theme state of context. */
    public DarkMode forContext(Context context) {
        return new DarkMode(context);
    }
}
