package com.welrovan.select.activities;

import android.app.Activity;
import android.os.Parcelable;

import java.util.ArrayList;

/** The app multi-picker: the apps ticked so far go back to the caller under "intent_key_apps". */
public class ChoseAppsActivity extends Activity {
    public ArrayList<Parcelable> selectedApps = new ArrayList<>();
}
