package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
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

    /**
     * Opens the chooser for a result: the apps already picked (their component names), the hidden apps (the stored
     * preference string), the title, and the most apps that may be picked. The picked apps come
     * back in "intent_key_apps".
     */
    public static void startSelection(Activity activity, ArrayList<ComponentKey> selected, String hiddenApps, String title, int requestCode, int max) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        ArrayList<ComponentName> names = new ArrayList<>();
        for (ComponentKey key : selected) {
            names.add(key.componentName);
        }
        intent.putParcelableArrayListExtra("intent_key_apps", names);
        intent.putExtra("intent_key_hidden_apps", hiddenApps);
        intent.putExtra("intent_key_title", title);
        intent.putExtra("intent_key_max", max);
        activity.startActivityForResult(intent, requestCode);
    }
}
