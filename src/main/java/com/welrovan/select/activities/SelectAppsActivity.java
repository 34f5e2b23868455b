package com.welrovan.select.activities;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

/** The app selection screen; its cancel button returns RESULT_CANCELED. */
public class SelectAppsActivity extends Activity {
    /** The listed apps (app.apps.AppInfoItem), shared while the screen is open. */
    public static List appItems;
    /** The screen's title, shown with the selection count in titleView. */
    public String title;
    public TextView titleView;
    /** The list's adapter; ClickHandler kind 1 refreshes its selection count. */
    public app.compat2.ComponentAdapter adapter;
}
