package app.runnables;

import com.tortadex.preview.PreviewActivity;

import app.preview.PreviewLoadCallback;

/**
 * A delayed step; kind 1 finishes applying the previewed live wallpaper, whose config and folder
 * were stored as the current ones.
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
            PreviewActivity.onWallpaperApplied(((PreviewLoadCallback) target).activity);
        }
    }
}
