package com.welrovan.select.activities;

import android.app.Activity;

/** The app selection screen; its cancel button returns RESULT_CANCELED. */
public class SelectAppsActivity extends Activity {
}
