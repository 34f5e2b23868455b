/*
 * Cancels the owning adapter's download task when a dialog is dismissed, but only if a task
 * exists, is not already cancelled and is running; PENDING and FINISHED tasks are left alone.
 */
package app.wallpaper2;

import android.content.DialogInterface;
import android.os.AsyncTask;

public final class DownloadDismissListener implements DialogInterface.OnDismissListener {
    public final LiveWallpaperAdapter owner;

    public DownloadDismissListener(LiveWallpaperAdapter liveWallpaperAdapter) {
        this.owner = liveWallpaperAdapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AsyncTask themeDownloadTask = this.owner.downloadTask;
        if ((themeDownloadTask != null) && (!themeDownloadTask.isCancelled()) && (this.owner.downloadTask.getStatus() == AsyncTask.Status.RUNNING)) {
            this.owner.downloadTask.cancel(true);
        }
    }
}
