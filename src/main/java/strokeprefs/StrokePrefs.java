package strokeprefs;

import android.content.Context;

import app.iconpicker.StrokeContext;

/** Where the icon stroke is written: previewMode picks the preview key over the live one. */
public final class StrokePrefs {
    public boolean previewMode = true;
    public final StrokeContext strokeContext;

    public StrokePrefs(StrokeContext strokeContext) {
        this.strokeContext = strokeContext;
    }

    public static StrokePrefs fromContext(Context context) {
        return new StrokePrefs(new StrokeContext(context.getApplicationContext()));
    }
}
