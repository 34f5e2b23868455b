package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's wallpaper preferences (what was set where), over the application context. */
public final class WallpaperStore {
    public final SharedPreferences preferences;

    public WallpaperStore(Context context) {
        this.preferences = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }
}
