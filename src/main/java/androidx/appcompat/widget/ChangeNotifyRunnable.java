package androidx.appcompat.widget;

import app.nav.TimeChangeListener;
import app.nav.WallpaperChangeListener;

/**
 * The app's own Runnable (it sits in an androidx package) that TimeChangeReceiver
 * posts to the main looper: kind 22 tells a TimeChangeListener the time changed, kind 23 tells a
 * WallpaperChangeListener the wallpaper changed.
 */
public final class ChangeNotifyRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ChangeNotifyRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                ((TimeChangeListener) target).onTimeChange();
                return;
            default:
                ((WallpaperChangeListener) target).onWallpaperChange();
        }
    }
}
