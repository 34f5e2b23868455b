/*
 * Holds a WallpaperSetActivity reference, which ProgressUpdateRunnable reads to reach the progress
 * bar.
 */
package app.widget.pager;

import com.welrovan.theme.store.WallpaperSetActivity;

public final class WallpaperSetHolder {
    public final WallpaperSetActivity activity;

    public WallpaperSetHolder(WallpaperSetActivity activity) {
        this.activity = activity;
    }
}
