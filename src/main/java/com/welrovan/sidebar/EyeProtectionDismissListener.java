/*
 * When the eye-protection dialog closes without being handled, it turns eye protection off,
 * disables the timing and adjustment controls, and removes whichever overlay is in use. The
 * handled flag is a one-element array shared with the code that built the listener, so that code
 * can set it after creating the listener.
 */
package com.welrovan.sidebar;

import android.content.DialogInterface;

import app.liveeffect.util.LiveEffectUtils;

public final class EyeProtectionDismissListener implements DialogInterface.OnDismissListener {

    public final EyeProtectionActivity activity;
    public final boolean[] handled;

    public EyeProtectionDismissListener(EyeProtectionActivity activity, boolean[] handled) {
        this.activity = activity;
        this.handled = handled;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!handled[0]) {
            // The switch is read at dismissal time, so nothing is undone if the user left
            // protection off.
            activity.eyeProtectionEnabled = activity.eyeProtectionSwitch.isChecked();
            if (activity.eyeProtectionEnabled) {
                activity.eyeProtectionEnabled = false;
                activity.eyeProtectionSwitch.setChecked(false);
                LiveEffectUtils.setEyeProtection(activity, activity.eyeProtectionEnabled);
                activity.timingSwitch.setEnabled(activity.eyeProtectionEnabled);
                activity.turnOnTimeLayout.setEnabled(activity.eyeProtectionEnabled);
                activity.endTimeLayout.setEnabled(activity.eyeProtectionEnabled);
                activity.colorSeekBar.setEnabled(activity.eyeProtectionEnabled);
                activity.brightnessSeekBar.setEnabled(activity.eyeProtectionEnabled);
                // Only one overlay kind is active, chosen by useWindowOverlay, so only that one is
                // removed.
                if (activity.useWindowOverlay) {
                    activity.windowOverlay.hideOverlay();
                } else {
                    activity.viewOverlay.dismiss();
                }
            }
        }
    }
}
