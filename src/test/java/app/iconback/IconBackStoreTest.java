/*
 * Saves one IconBackOption through the IconBackStore singleton twice, once with preview on and
 * once with it off, then reads both rows back through the iconsettings content provider. Each save
 * reports to an OptionCallback. The preview flag picks the key, icon_back_name_preview or
 * icon_back_name, and each row holds a JSON array of the saved options.
 */
package app.iconback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconback.IconBackOption;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.iconback.options.OptionCallback;

@RunWith(RobolectricTestRunner.class)
public class IconBackStoreTest {
    @Test
    public void savesTheChoiceAsJsonUnderThePreviewOrTheAppliedKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IconMarkBean bean = new IconMarkBean();
        bean.data = new String[]{"a.png", "b.png"};
        bean.previewUrl = "http://localhost/backs.zip";
        IconBackOption option = new IconBackOption("Round", bean);
        option.index = 1;
        option.offsetX = 0.25f;
        ArrayList<Object> options = new ArrayList<>();
        options.add(option);
        // Slot 0 counts onSuccess and slot 1 counts onError; the array lets the anonymous callback
        // change them.
        final int[] results = new int[2];
        OptionCallback callback = new OptionCallback() {
            @Override public void onSuccess() { results[0]++; }
            @Override public void onError(Throwable error) { results[1]++; }
        };

        IconBackStore store = IconBackStore.getInstance(context);
        // Flipping the flag on the shared instance between the two calls sends the same options to
        // both keys.
        store.preview = true;
        store.saveIconBackOptions(options, callback);
        store.preview = false;
        store.saveIconBackOptions(options, callback);
        assertEquals(2, results[0]);
        assertEquals(0, results[1]);

        for (String key : new String[]{"icon_back_name_preview", "icon_back_name"}) {
            Uri uri = Uri.parse("content://com.welrovan.plauncher.iconsettings/" + key);
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                assertTrue(cursor.moveToFirst());
                JSONObject saved = new JSONArray(cursor.getString(0)).getJSONObject(0);
                assertEquals("Round", saved.getString("iconback_name"));
                assertEquals(1, saved.getInt("iconback_index"));
                // 0.25 is exact in binary, so the float survives the trip through JSON as a
                // double.
                assertEquals(0.25, saved.getDouble("iconback_offsetX"), 1e-6);
                // The bean's data array is nested under icon_back_res; index 1 is the second file
                // given above.
                assertEquals("b.png", saved.getJSONObject("icon_back_res").getJSONArray("data").getString(1));
            }
        }
    }
}
