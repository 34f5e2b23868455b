/*
 * Sets the wallpaper screen's progress bar to a fixed value and hides the bar (GONE, 8) once that
 * value is 100. It touches views, so it has to run on the main thread.
 */
package app.widget.pager;

public final class ProgressUpdateRunnable implements Runnable {
    public final WallpaperSetHolder holder;
    public final int progress;

    public ProgressUpdateRunnable(WallpaperSetHolder holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        holder.activity.progressBar.setProgress(progress);
        if (progress == 100) {
            holder.activity.progressBar.setVisibility(8);
        }
    }
}
