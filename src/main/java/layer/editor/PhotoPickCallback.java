/*
 * Receives the single-photo picker's result and adds the photo as a non-editable item.
 * onActivityResult forwards the uri to the listener of the pick request registered for the
 * activity. onPicked resolves the uri to a file path and updates the activity's list.
 */
package layer.editor;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.tortadex.BackgroundItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.edit.EditActivity;
import com.tortadex.photo.PhotoItem;

import java.util.ArrayList;

public final class PhotoPickCallback implements wa.MediaPickListener, ActivityResultCallback {
    public final EditActivity activity;

    public PhotoPickCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPicked(Uri uri) {
        if (uri != null) {
            PhotoItem item = new PhotoItem();
            EditActivity a = this.activity;
            // Asks the content resolver for the MediaStore _data column, the file path, of the
            // picked uri; a null cursor ends the call with nothing added.
            Cursor cursor = a.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor == null) {
                return;
            }
            String path = null;
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                // Close failures are ignored so they cannot replace a path already read.
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
            // An empty result or null path adds nothing and leaves hasChanges unchanged.
            if (!TextUtils.isEmpty(path)) {
                item.filePath = path;
                item.editable = false;
                a.items.add(item);
                int i = 0;
                // the photo replaces the first background item
                while (true) {
                    if (i >= a.items.size()) {
                        break;
                    }
                    LiveEffectItem liveItem = (LiveEffectItem) a.items.get(i);
                    if (liveItem instanceof BackgroundItem) {
                        a.items.remove(liveItem);
                        break;
                    }
                    i++;
                }
                a.hasChanges = true;
                a.setItems(new ArrayList<>(a.items));
            }
        }
    }

	@Override
	public void onActivityResult(Object input) {
		// GetContent gives null on cancel, which PhotoPickCallback.onPicked ignores.
		Uri uri = (Uri) input;
		EditActivity a = this.activity;
		wa.PickRequest request = (wa.PickRequest) wa.PickRegistry.pickRequests.get(a);
		if (request != null) {
			wa.MediaPickListener listener = request.listener;
			if (listener != null) {
				listener.onPicked(uri);
			}
		}
	}

}
