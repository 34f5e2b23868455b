package com.welrovan.select.activities;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.os.UserHandle;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The multi-select app chooser (only what its list adapter reads so far): the apps listed and the
 * keys of the apps picked.
 */
public class ChoseAppsActivity extends AppCompatActivity {
    /** One listed app. */
    public static class AppInfo {
        public String label;
        public Bitmap icon;
        public ComponentName componentName;
        public UserHandle user;
    }

    public List<AppInfo> appInfos;
    public final HashSet<ComponentKey> selectedKeys = new HashSet<>();
    /** The picked apps as returned to the caller under "intent_key_apps" (ClickActionHandler 4). */
    public ArrayList<Parcelable> selectedApps = new ArrayList<>();
}
