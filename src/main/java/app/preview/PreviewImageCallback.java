/*
 * Glide target that shows the loaded bitmap in the preview activity's image view. When the load is
 * cleared, the image is left as it is.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.tortadex.preview.PreviewActivity;


public final class PreviewImageCallback extends CustomTarget {
    public final PreviewActivity activity;

    public PreviewImageCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast requires the request to have been made for a Bitmap resource.
        Bitmap bitmap = (Bitmap) resource;
        activity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
