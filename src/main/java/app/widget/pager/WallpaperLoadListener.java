package app.widget.pager;

import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.WallpaperSetActivity;

import engine.LoadException;
import request.LoadListener;
import target.LoadTarget;

public final class WallpaperLoadListener implements LoadListener {
    public final WallpaperSetActivity activity;

    public WallpaperLoadListener(WallpaperSetActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed load does nothing, so the progress bar stays visible.
     */
    @Override
    public void onLoadFailed(LoadException e, LoadTarget loadTarget) {
    }

    @Override
    public void onResourceReady(Object resource, LoadTarget loadTarget) {
        Drawable drawable = (Drawable) resource;
        // 8 is View.GONE. The progress bar hides once the image is ready.
        activity.progressBar.setVisibility(8);
    }
}
