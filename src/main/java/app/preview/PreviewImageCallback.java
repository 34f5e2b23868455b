package app.preview;

import android.graphics.Bitmap;

import com.tortadex.preview.PreviewActivity;

import app.imagetarget.ImageTarget;
import app.imagetransition.ImageTransition;

/**
 * Shows the loaded bitmap in the preview; the resource must be a Bitmap, or the cast throws.
 */
public final class PreviewImageCallback extends ImageTarget {
    public final PreviewActivity activity;

    public PreviewImageCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, ImageTransition transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.previewImage.setImageBitmap(bitmap);
    }
}
