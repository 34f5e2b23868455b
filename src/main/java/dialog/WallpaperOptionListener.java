package dialog;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperSetActivity;

import task.ApplyWallpaperTask;

/**
 * Kind 1: the set-wallpaper screen's choice from R.array.which_wallpaper_options (0 home, 1 lock,
 * 2 both), applied by ApplyWallpaperTask with the matching WallpaperManager flags.
 */
public final class WallpaperOptionListener implements DialogInterface.OnClickListener {
    public final WallpaperSetActivity activity;
    public final int kind;

    public WallpaperOptionListener(WallpaperSetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            // FLAG_SYSTEM is 1 and FLAG_LOCK is 2, so the three choices map to 1, 2 and 3.
            int flags = which == 0 ? 1 : which == 1 ? 2 : 3;
            new ApplyWallpaperTask(activity, activity, flags).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
