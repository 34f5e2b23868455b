package com.welrovan.auto.wallpaper.sources;

import android.content.Context;
import android.content.Intent;

import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.room.Source;

import thread.pool.ThreadPools;

/**
 * The selected art source: a newly selected source starts the task queue (TaggedObserver kind 4),
 * and commands such as "next artwork" (1001) go to the selected source.
 */
public class SourceManager {
    public final Context context;

    public SourceManager(Context context) {
        this.context = context;
    }

    /** Sends command id to the selected source's service; nothing happens when none is selected. */
    public static void sendAction(Context context, int id) {
        Context appContext = context.getApplicationContext();
        ThreadPools.executor.execute(() -> {
            Source source = MuzeiDatabase.getInstance(appContext).sourceDao().findSelected();
            if (source == null) {
                return;
            }
            try {
                appContext.startService(new Intent("com.welrovan.auto.wallpaper.api.action.HANDLE_COMMAND")
                        .setComponent(source.componentName)
                        .putExtra("com.welrovan.auto.wallpaper.api.extra.COMMAND_ID", id));
            } catch (IllegalStateException | SecurityException e) {
                // The source is gone or not started from the background; the command is dropped.
            }
        });
    }
}
