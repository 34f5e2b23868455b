package com.p.launcher.locker;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests. */
public class PermissionHelper {
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
