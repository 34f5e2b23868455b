package app.widget.pager;

import com.welrovan.theme.store.MineThemeView;

/** Posted to the "mine" themes page when a theme's wallpaper is set (mode 0): the wait ends and the list refreshes. */
public final class ThemeDownloadRunnable implements Runnable {
    public final MineThemeView themeView;
    public final int mode;

    public ThemeDownloadRunnable(MineThemeView themeView, int mode) {
        this.themeView = themeView;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            themeView.wallpaperPending.clear();
            themeView.refresh();
        }
    }
}
