package iconmask;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import app.theme.paths.WallpaperUtils;

/**
 * Saves the chosen icon masks; enabled decides whether they go to the preview or the live key.
 */
public final class IconMaskManager {
    private static IconMaskManager instance;

    public final Context context;
    public boolean enabled = true;

    private IconMaskManager(Context context) {
        this.context = context;
    }

    public static synchronized IconMaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new IconMaskManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Writes options as JSON; the picker's callback is a no-op and is not called. */
    public void saveOptions(List options, Object callback) {
        WallpaperUtils.getAppPreferences(context).edit()
                .putString(enabled ? "icon_mask_options_preview" : "icon_mask_options", new Gson().toJson(options)).apply();
    }
}
