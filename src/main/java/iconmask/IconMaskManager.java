package iconmask;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import android.content.ContentValues;

import androidx.appcompat.app.f1_2;

import app.provider.ContentUriFactory;

/**
 * Saves the chosen icon masks to the launcher settings provider; enabled decides whether they go to
 * the preview or the live key.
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

    /** Writes options as JSON, then tells a ResultCallback (the section's) of the success. */
    public void saveOptions(List options, Object callback) {
        ContentValues values = new ContentValues();
        values.put("name", new Gson().toJson(options));
        ContentUriFactory uris = (ContentUriFactory) new f1_2(context, 16).c;
        context.getContentResolver().update(uris.buildUri(enabled ? "icon_mask_name_preview" : "icon_mask_name"), values, null, null);
        if (callback instanceof results.ResultCallback) {
            ((results.ResultCallback) callback).onSuccess();
        }
    }
}
