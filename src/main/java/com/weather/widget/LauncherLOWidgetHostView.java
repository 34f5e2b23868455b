package com.weather.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/** The launcher's host view of one app widget (a clock/weather widget). */
public class LauncherLOWidgetHostView extends AppWidgetHostView {
    public LauncherLOWidgetHostView(Context context) {
        super(context);
    }
}
