/*
 * Handles two broadcast groups by mode: mode 0 fans time and date events out to
 * TimeChangeNotifier's weakly held listeners, any other mode fans wallpaper changes out to
 * WallpaperChangeNotifier's. No listener is called inside onReceive; a runnable per live listener
 * is posted to that notifier's handler instead.
 */
package app.nav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.ChangeNotifyRunnable;

import app.iconpack.ActionRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public final class TimeChangeReceiver extends BroadcastReceiver {
    public final int mode;

    public TimeChangeReceiver(int mode) {
        this.mode = mode;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (this.mode) {
            case 0:
                String action = intent.getAction();
                // Loops over a copy, so listeners added or removed meanwhile cannot disturb it;
                // cleared references are skipped.
                for (WeakReference<TimeChangeListener> ref : new ArrayList<WeakReference<TimeChangeListener>>(TimeChangeNotifier.listeners)) {
                    TimeChangeListener listener = ref.get();
                    if (listener != null) {
                        listener.toString();
                        intent.getAction();
                        // Date changes post code 20; every other action posts code 22.
                        if (TextUtils.equals(action, Intent.ACTION_DATE_CHANGED)) {
                            TimeChangeNotifier.handler.post(new ActionRunnable(listener, 20));
                        } else {
                            TimeChangeNotifier.handler.post(new ChangeNotifyRunnable(listener, 22));
                        }
                    }
                }
                return;
            default:
                // Below API 33 a WallpaperTask also runs on the shared pool.
                if (!UiUtils.isApi33) {
                    TaskExecutor.execute(new WallpaperTask(context, 0));
                }
                HashSet<WeakReference<WallpaperChangeListener>> hashSet = WallpaperChangeNotifier.listeners;
                // The loop holds the set's own lock, so code that registers listeners must lock
                // the same set.
                synchronized (hashSet) {
                    for (WeakReference<WallpaperChangeListener> weakReference : hashSet) {
                        WallpaperChangeListener wallpaperChangeListener = weakReference.get();
                        if (wallpaperChangeListener != null) {
                            wallpaperChangeListener.toString();
                            intent.getAction();
                            WallpaperChangeNotifier.handler.post(new ChangeNotifyRunnable(wallpaperChangeListener, 23));
                        }
                    }
                }
        }
    }
}
