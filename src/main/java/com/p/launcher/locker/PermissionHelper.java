/*
 * Thin wrappers over the AndroidX permission calls: one asks the system to show the permission
 * dialog, and the others report whether an image-reading permission is already held.
 */
package com.p.launcher.locker;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission requests. */
public class PermissionHelper {
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        // The request code comes first here but last in ActivityCompat; the answer reaches the
        // activity's onRequestPermissionsResult with that same code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** 0 (granted) when READ_MEDIA_IMAGES is held. */
    public static int checkReadMediaImagesPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_IMAGES");
    }

    /** 0 (granted) when READ_EXTERNAL_STORAGE is held. */
    public static int checkReadStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
