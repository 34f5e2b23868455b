package ads;

import android.content.Context;

import app.nav.WallpaperTask;
import app.recommend.AdHelper;

/**
 * Kind 0: the one-time start, reading the cached ad-mix config. Kind 1: rebuilds the list of
 * recommended apps (the house ad's choices) from the cached config.
 */
public class AdInitTask implements Runnable {
    private final Context context;
    private final int kind;

    public AdInitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            AdManager.initStarted = true;
            AdHelper.loadCachedConfig(context);
        } else {
            new WallpaperTask(context, 1).run();
        }
    }
}
