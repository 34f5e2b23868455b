package app.iconpicker;

import android.content.Context;

import app.iconback.options.OptionCallback;
import app.theme.paths.WallpaperUtils;

/**
 * Keeps the icon stroke value; preview decides whether bind writes the preview or the live key.
 */
public final class StrokeManager {
    private static StrokeManager instance;

    public final Context context;
    public boolean preview = true;

    private StrokeManager(Context context) {
        this.context = context;
    }

    public static synchronized StrokeManager getInstance(Context context) {
        if (instance == null) {
            instance = new StrokeManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Stores the stroke value and tells callback. */
    public void bind(int strokeValue, OptionCallback callback) {
        WallpaperUtils.getAppPreferences(context).edit()
                .putInt(preview ? "icon_stroke_value_preview" : "icon_stroke_value", strokeValue).apply();
        callback.onSuccess();
    }
}
