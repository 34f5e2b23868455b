/*
 * Runnable, posted with a 500 ms delay by the preview load callback, that sets the firework live
 * wallpaper for the callback's activity and then reports to the preview activity that the
 * wallpaper was applied.
 */
package app.preview;

import com.tortadex.preview.PreviewActivity;
import com.tcg.libgdxwallpaper.FireworkLiveWallpaper;
import com.tcg.libgdxwallpaper.MainActivity;

public final class LiveWallpaperSetter implements Runnable {
    public final PreviewLoadCallback callback;

    public LiveWallpaperSetter(PreviewLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        MainActivity.setLiveWallpaper(callback.activity, FireworkLiveWallpaper.class);
        PreviewActivity.onWallpaperApplied(callback.activity);
    }
}
