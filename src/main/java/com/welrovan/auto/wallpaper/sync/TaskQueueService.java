package com.welrovan.auto.wallpaper.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started when an art source is selected (TaggedObserver kind 4) to run the auto wallpaper's
 * pending work. The work it ran (artwork download, see DownloadArtworkTask) is not part of this
 * program, so it stops once started.
 */
public class TaskQueueService extends Service {
    public static Intent createIntent(Context context) {
        return new Intent(context, TaskQueueService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
