package com.welrovan.auto.wallpaper.gallery;

import android.view.View;

/** Work run on the gallery settings screen; kind 1 hides the add button once its animation ends. */
public final class GallerySettingsRunnable implements Runnable {
    private final GallerySettingsActivity activity;
    private final int kind;

    public GallerySettingsRunnable(GallerySettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.fab.setVisibility(View.GONE);
        }
    }
}
