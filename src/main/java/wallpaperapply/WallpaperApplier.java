package wallpaperapply;

import android.content.Context;

/** Sets wallpapers through the system WallpaperManager for the given context. */
public final class WallpaperApplier {
    public final Context context;

    public WallpaperApplier(Context context) {
        this.context = context;
    }
}
