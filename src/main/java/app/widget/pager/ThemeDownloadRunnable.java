package app.widget.pager;

import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * Posted to the "mine" themes page when a theme's wallpaper is set (mode 0): the wait ends and the list refreshes.
 * Posted to a theme's detail screen once its apply has started (mode 1): its Download/Apply button redraws.
 */
public final class ThemeDownloadRunnable implements Runnable {
    public final MineThemeView themeView;
    public final int mode;
    public ThemeDownloadActivity detailActivity;

    public ThemeDownloadRunnable(MineThemeView themeView, int mode) {
        this.themeView = themeView;
        this.mode = mode;
    }

    public ThemeDownloadRunnable(ThemeDownloadActivity detailActivity, int mode) {
        this((MineThemeView) null, mode);
        this.detailActivity = detailActivity;
    }

    @Override
    public void run() {
        if (mode == 0) {
            themeView.wallpaperPending.clear();
            themeView.refresh();
        } else if (mode == 1) {
            detailActivity.downloadButton.invalidate();
        }
    }
}
