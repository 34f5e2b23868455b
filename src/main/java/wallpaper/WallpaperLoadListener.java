/*
 * Receives a Glide load as a CustomTarget rather than a view; kind picks what target is and how
 * the result is used, and for kind 1 the progress bar is hidden whether the load succeeds or
 * fails.
 */
package wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

/**
 * Glide target whose job is chosen by kind. Kind 1: the downloaded wallpaper becomes the cropper's
 * image and the progress bar goes away; a failed download says the photo can't be loaded.
 */
public class WallpaperLoadListener extends CustomTarget<Drawable> {
    /**
     * Cast by kind in the callbacks; every other kind ignores both results.
     */
    public final Object target;
    public final int kind;

    public WallpaperLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (kind != 1) {
            return;
        }
        WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        // Only a BitmapDrawable gives a bitmap; any other drawable leaves the cropper empty, with
        // the progress bar already hidden.
        if (resource instanceof BitmapDrawable) {
            // Kept on the activity as well as shown, so the activity's own code can reach the
            // downloaded bitmap.
            activity.loadedBitmap = ((BitmapDrawable) resource).getBitmap();
            activity.cropImageView.setImageBitmap(activity.loadedBitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (kind == 1) {
            WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
            activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            Toast.makeText(activity, R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CustomTarget declares this abstract; nothing is released because the bitmap stays held by
     * the activity.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
