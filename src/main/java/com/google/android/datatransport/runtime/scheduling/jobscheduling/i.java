/*
 * Built with a recommendation section, the wallpaper it shows and that wallpaper's image view;
 * when the asset reports that its drawable has loaded, it reads the preview container that the
 * section's listener holds and hides the spinner inside it.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.welrovan.plauncher.R;

import app.wallpaper.picker.RecommendSection;
import asset.ContentUriAsset;

/** The app's own callback (shrunk name): once a recommended wallpaper's preview is shown, hides the preview spinner. */
public final class i implements ContentUriAsset.DrawableLoadedListener {
    public final RecommendSection section;
    public final NetworkWallpaperInfo wallpaperInfo;
    public final ImageView imageView;

    public i(RecommendSection section, NetworkWallpaperInfo wallpaperInfo, ImageView imageView) {
        this.section = section;
        this.wallpaperInfo = wallpaperInfo;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded() {
        View container = section.listener.previewContainer;
        // With no preview container on the listener there is nothing to hide, so the callback
        // stops here.
        if (container == null) return;
        ContentLoadingProgressBar spinner = container.findViewById(R.id.wallpaper_preview_spinner);
        // findViewById gives null when the container has no such spinner, so hide is skipped in
        // that case.
        if (spinner != null) spinner.hide();
    }
}
