package app.progress;

import java.util.ArrayList;

/**
 * Follows a wallpaper download: its progress in percent, its failure, and the loaded items.
 */
public interface ProgressListener {
    void showError();

    void showProgress(int progress);

    void onWallpapersLoaded(ArrayList list);
}
