package com.welrovan.auto.wallpaper.shortcuts;

import android.content.ContextWrapper;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Keeps the "artwork_info" launcher shortcut in step with the current artwork; the update itself
 * (TaskRunnable kind 15) runs on this controller's own background handler.
 */
public class ArtworkInfoShortcutController {
    public final ContextWrapper context;
    public final Handler handler;

    public ArtworkInfoShortcutController(ContextWrapper context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("ArtworkInfoShortcut");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }
}
