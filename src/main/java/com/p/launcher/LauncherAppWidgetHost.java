package com.p.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/** The launcher's widget host: its widgets get updates while it listens. */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    /** The posted start: the host begins listening for widget updates. */
    public static void onPostedTask(LauncherAppWidgetHost host) {
        if (host != null) {
            host.startListening();
        }
    }
}
