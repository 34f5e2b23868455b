/*
 * Receives the gif picker's result and turns each chosen uri into a locked, non-editable gif item
 * in the activity's list. onActivityResult does not add items itself: it looks up the pick request
 * registered for the activity and hands each uri to that request's listener, which may be this
 * object's onPicked.
 */
package layer.editor;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.tortadex.BackgroundItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.edit.EditActivity;
import com.tortadex.gif.GifItem;

import java.util.ArrayList;
import java.util.List;

public final class GifPickCallback implements wa.MediaPickListener, ActivityResultCallback {
    public final EditActivity activity;

    public GifPickCallback(EditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPicked(Uri uri) {
        if (uri != null) {
            GifItem item = new GifItem();
            // Locked frames later disable the frame-count field in LayerConfigSheet.
            item.editable = false;
            item.lockedFrames = true;
            item.uri = uri;
            EditActivity a = this.activity;
            a.items.add(item);
            int i = 0;
            // the gif replaces the first background item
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
            // A copy is passed, so the activity receives a new list instance rather than the one
            // just edited.
            a.setItems(new ArrayList<>(a.items));
        }
    }

	@Override
	public void onActivityResult(Object input) {
		// GetMultipleContents yields a list of uris; an empty selection makes no calls.
		List<Uri> list = (List<Uri>) input;
		EditActivity a = this.activity;
		wa.PickRequest request = (wa.PickRequest) wa.PickRegistry.pickRequests.get(a);
		// Each picked gif goes to the request's listener, as PhotoPickCallback delivers its uri.
		if (request != null && request.listener != null && list != null) {
			for (Uri uri : list) {
				request.listener.onPicked(uri);
			}
		}
	}

}
