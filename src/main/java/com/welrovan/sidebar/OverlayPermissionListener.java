/*
 * For kind 0, this dialog button listener opens the system page where this app can be allowed to
 * draw over other apps; other kinds do nothing.
 */
package com.welrovan.sidebar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Kind 0: opens the system's draw-over-apps permission page for this app.
 */
public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final EyeProtectionActivity activity;
    public final int kind;

    public OverlayPermissionListener(EyeProtectionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            try {
                // The package: URI narrows the settings page to this app, and a failure to start
                // it, such as no activity to handle it, is only logged.
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
