/*
 * Glide request listener for the wallpaper set screen that hides the progress bar (GONE, 8) once
 * the image is ready. Both callbacks return false, so Glide still hands the result or error to the
 * target. A failed load leaves the bar visible.
 */
package app.widget.pager;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.WallpaperSetActivity;

public final class WallpaperLoadListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperLoadListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> loadTarget, DataSource dataSource, boolean isFirstResource) {
        activity.progressBar.setVisibility(8);
        return false;
    }
}
