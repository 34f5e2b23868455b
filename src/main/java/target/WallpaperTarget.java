package target;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of the full wallpaper: it only fetches the image at its own
 * size, so that it sits in Glide's caches when the cropper's own load asks for it.
 */
public class WallpaperTarget extends CustomTarget<Drawable> {
    public final Context context;

    public WallpaperTarget(Context context) {
        this.context = context;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
