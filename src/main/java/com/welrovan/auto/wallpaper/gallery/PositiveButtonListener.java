/*
 * Dialog button listener bound to a MainActivity. For kind 1 it launches the activity's permission
 * launcher with a null input, and any other kind does nothing.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.DialogInterface;

import com.galnerel.edit.studio.MainActivity;

/** OK of the Icon Studio folder-permission dialog (kind 1): opens the folder picker. */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public PositiveButtonListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The null check skips the launch whenever the activity returns no launcher.
        if (kind == 1 && activity.getPermissionLauncher() != null) {
            activity.getPermissionLauncher().launch(null);
        }
    }
}
