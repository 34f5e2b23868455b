/*
 * Glide target that runs when the bitmap arrives. It stores a thumbnail path on the preview's
 * wallpaper item, writes the cropped bitmap to that path and saves the item with the user's
 * wallpapers. Clearing the load does nothing.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.tortadex.preview.PreviewActivity;

import app.liveeffect.util.LiveEffectUtils;

public final class PreviewBitmapCallback extends CustomTarget {
    public final PreviewActivity activity;

    public PreviewBitmapCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The path is set on the item before the saves, so the item saved below refers to the
        // thumbnail written just before it.
        activity.wallpaperItem.thumbnailPath = LiveEffectUtils.getThumbnailPath(activity, activity.wallpaperItem.name);
        LiveEffectUtils.saveCroppedBitmap(activity.wallpaperItem.thumbnailPath, bitmap);
        LiveEffectUtils.saveMineWallpaper(activity, activity.wallpaperItem);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
