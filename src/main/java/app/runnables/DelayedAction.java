package app.runnables;

import com.tcg.libgdxwallpaper.MainActivity;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.LiveEffectWallpaperService;

import app.preview.PreviewLoadCallback;

/**
 * A delayed step; kind 1 applies the previewed live wallpaper, whose config and folder were
 * stored as the current ones, by setting the service that draws them.
 */
public class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DelayedAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 1) {
            PreviewActivity activity = ((PreviewLoadCallback) target).activity;
            MainActivity.setLiveWallpaper(activity, LiveEffectWallpaperService.class);
            PreviewActivity.onWallpaperApplied(activity);
        }
    }
}
