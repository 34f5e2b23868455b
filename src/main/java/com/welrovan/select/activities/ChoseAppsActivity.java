package com.welrovan.select.activities;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.os.UserHandle;

import androidx.appcompat.app.AppCompatActivity;

import com.midelor.compat.ComponentKey;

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
}
