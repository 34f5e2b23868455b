/*
 * Handles one click on the gallery settings screen, with the action fixed by the mode given at
 * construction. Mode 0 asks for read access to external storage, and any other mode opens the
 * photo chooser.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.p.launcher.locker.PermissionHelper;

import app.liveeffect.util.BackgroundTaskRunner;

public final class GallerySettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final GallerySettingsActivity activity;

    public GallerySettingsClickListener(GallerySettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            // default shares the branch with case 1, so every mode except 0 opens the chooser, not
            // only mode 1.
            default:
            case 1:
                activity.choosePhotos();
                break;
            case 0:
                activity.getClass();
                // Runtime permission requests exist only from API 23, so older devices skip this.
                // When isPermissionRequestDenied returns true, nothing is requested and the click
                // does nothing.
                if (Build.VERSION.SDK_INT >= 23 && !BackgroundTaskRunner.hasStoragePermission(activity)) {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!BackgroundTaskRunner.isPermissionRequestDenied(activity)) {
                        PermissionHelper.requestPermissions(
                                3,
                                activity, permissions);
                    }
                }
                break;
        }
    }
}
