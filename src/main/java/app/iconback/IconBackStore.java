/*
 * Persists icon-back selections through a ContentResolver. saveIconBackOptions turns each option
 * into a JSON object, joins them into one JSON array string and updates a URI built from either
 * the regular or the preview key. It then reports the outcome to a callback. A lazily created
 * process-wide instance and a shared single-thread executor let callers queue their work in order.
 */
package app.iconback;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import androidx.appcompat.app.f1_2;

import com.android.customization.model.iconback.IconBackOption;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.iconback.options.OptionCallback;
import customization.OptionContext;
import app.provider.ContentUriFactory;

public final class IconBackStore implements OptionContext {
    /**
     * Created on the first getInstance call from the application context, so it does not hold on
     * to an Activity.
     */
    public static IconBackStore instance;
    /**
     * One thread for all callers: submitted tasks run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;
    public final f1_2 gridMetadata;
    public ArrayList pendingOptions;
    public final ContentResolver resolver;
    /**
     * Set by the presenter when its section view is created; it selects the preview key in
     * saveIconBackOptions.
     */
    public boolean preview = false;

    public IconBackStore(Context context, ContentResolver resolver, f1_2 gridMetadata) {
        this.context = context;
        this.resolver = resolver;
        this.gridMetadata = gridMetadata;
    }

    public static IconBackStore getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            ContentResolver resolver = appContext.getContentResolver();
            appContext.getString(R.string.grid_control_metadata_name);
            f1_2 gridMetadata = new f1_2(appContext, 16);
            instance = new IconBackStore(appContext, resolver, gridMetadata);
        }
        return instance;
    }

    /**
     * Runs on the calling thread, and an empty list writes the string []. A JSONException from any
     * option is rethrown unchecked, and the update is then never attempted.
     */
    public final void saveIconBackOptions(ArrayList pendingOptions, OptionCallback callback) {
        this.pendingOptions = pendingOptions;
        boolean isPreview = this.preview;
        f1_2 gridMetadata = this.gridMetadata;
        ContentValues values = new ContentValues();
        JSONArray array = new JSONArray();
        int i = 0;
        while (i < pendingOptions.size()) {
            IconBackOption option = (IconBackOption) pendingOptions.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("iconback_name", option.backTitle);
                object.put("iconback_scale", option.scale);
                object.put("iconback_offsetX", option.offsetX);
                object.put("iconback_offsetY", option.offsetY);
                object.put("iconback_by_mask_scale", option.maskScale);
                object.put("icon_back_res", option.iconMarkBean.toJson());
                object.put("iconback_index", option.index);
                array.put(object);
                i++;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        values.put("name", array.toString());
        ContentResolver contentResolver = ((Context) gridMetadata.b).getContentResolver();
        // Preview selections are stored under their own key
        String key = isPreview ? "icon_back_name_preview" : "icon_back_name";
        int result = contentResolver.update(((ContentUriFactory) gridMetadata.c).buildUri(key), values, null, null);
        // Success means exactly one updated row; zero rows, or more than one, both report an error
        // with a null argument.
        if (result == 1) {
            callback.onSuccess();
        } else {
            callback.onError(null);
        }
    }
}
