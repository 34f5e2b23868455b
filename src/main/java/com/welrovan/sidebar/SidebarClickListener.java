/*
 * For kind 0, the start-time picker's OK button writes the chosen time to the screen and to
 * preferences, then re-applies the overlay. It turns eye protection on when timing is enabled and
 * the current time falls inside the schedule.
 */
package com.welrovan.sidebar;

import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Kind 0: the start-time picker's OK: saves the picked time as "HH:mm" (pref_protection_start_time),
 * shows it, and re-applies the overlay (the counterpart of ActionClickListener kind 0 for the end).
 */
public final class SidebarClickListener implements View.OnClickListener {
    public final int kind;
    public final EyeProtectionActivity activity;
    public final MaterialTimePicker picker;

    public SidebarClickListener(int kind, EyeProtectionActivity activity, MaterialTimePicker picker) {
        this.kind = kind;
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // The two-digit pattern pads each part, so 7 h 5 min becomes "07:05" rather than
            // "7:5".
            NumberFormat formatter = new DecimalFormat("00");
            String timeString = formatter.format(picker.getHour()) + ":" + formatter.format(picker.getMinute());
            activity.turnOnTimeText.setText(timeString);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("pref_protection_start_time", timeString).commit();
            // The time is saved before showOverlay runs, so the overlay is applied against the new
            // start.
            activity.showOverlay();
            if (activity.isWithinScheduledTime() && activity.timingSwitch.isChecked()) {
                activity.eyeProtectionSwitch.setChecked(true);
            }
        }
    }
}
