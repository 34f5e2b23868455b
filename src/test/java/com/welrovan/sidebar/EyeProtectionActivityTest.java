/*
 * Drives the eye-protection screen, opened through the launcher entry named by its title string,
 * and checks what it writes to the default shared preferences, what it shows and what it starts.
 * The time test opens the material time picker, switches it to text input and types the hours and
 * minutes. The switch tests change static device fields, the overlay-permission shadow and an
 * app-op mode, and restore the statics in finally blocks because they outlive each test. The
 * colour tests compare the stored 0-255 value with the seek bar's position across reopenings.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.plauncher.R;

import device.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectionActivityTest {
    /**
     * The colour tests call this twice and read the second result as a new opening of the screen.
     */
    static EyeProtectionActivity openFromLauncher() {
        return testing.EffectScreens.open(RuntimeEnvironment.getApplication().getString(R.string.eye_protection_title), EyeProtectionActivity.class);
    }

    /**
     * Collects every EditText under view into out, depth first and in child order. The picker's
     * text inputs wrap their EditText inside layouts, so callers take the first one found.
     */
    static void editTexts(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Types the time into the open picker (keyboard mode) and confirms it. */
    static void pick(EyeProtectionActivity screen, String hour, String minute) {
        // Idles first so the picker shown after the click exists and its fragment can be found by
        // the tag time_set.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialTimePicker picker = (MaterialTimePicker) screen.getSupportFragmentManager().findFragmentByTag("time_set");
        Dialog dialog = picker.requireDialog();
        // The mode button switches the picker from the clock face to text input, and the idle that
        // follows lets the input views take over before they are filled.
        dialog.findViewById(com.google.android.material.R.id.material_timepicker_mode_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<EditText> hourText = new ArrayList<>();
        editTexts(dialog.findViewById(com.google.android.material.R.id.material_hour_text_input), hourText);
        hourText.get(0).setText(hour);
        List<EditText> minuteText = new ArrayList<>();
        editTexts(dialog.findViewById(com.google.android.material.R.id.material_minute_text_input), minuteText);
        minuteText.get(0).setText(minute);
        // OK confirms the time, and the final idle lets posted work finish before the caller reads
        // the preferences and labels.
        dialog.findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAndEndTimesAreSavedAndShown() {
        EyeProtectionActivity screen = openFromLauncher();
        // 22:00 is the start shown before any pick. Picks of 6:30 and 18:5 are stored and shown as
        // 06:30 and 18:05, so hours and minutes are zero-padded to two digits.
        assertEquals("22:00", screen.turnOnTimeText.getText().toString());
        screen.turnOnTimeLayout.performClick();
        pick(screen, "6", "30");
        screen.endTimeLayout.performClick();
        pick(screen, "18", "5");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("06:30", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_protection_start_time", null));
        assertEquals("18:05", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_protection_end_time", null));
        assertEquals("06:30", screen.turnOnTimeText.getText().toString());
        assertEquals("18:05", screen.turnOffTimeText.getText().toString());
    }

    @Test
    public void switchingOnAsksForTheOverlayPermissionFirstThenShowsTheOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        // the overlay is a process-wide singleton: a new one for this test's application
        com.welrovan.sidebar.view.ViewOverlayController.instance = null;
        EyeProtectionActivity screen = openFromLauncher();
        // The flag is static and would leak into later tests, so its old value is kept here and
        // restored in the finally block.
        boolean special = DeviceUtils.specialDeviceFlag;
        try {
            // on a device that needs it, without the permission: a notice, and the switch stays off
            DeviceUtils.specialDeviceFlag = true;
            ShadowSettings.setCanDrawOverlays(false);
            screen.eyeProtectionSwitch.performClick();
            assertFalse(screen.eyeProtectionSwitch.isChecked());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_eye_protection", false));
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The notice's positive button leads to the platform page for granting overlay
            // drawing.
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());

            ShadowSettings.setCanDrawOverlays(true);
            screen.eyeProtectionSwitch.performClick();
        } finally {
            DeviceUtils.specialDeviceFlag = special;
        }
        // Once drawing is allowed, the second click turns protection on, shows the overlay and
        // sends a broadcast whose boolean extra carries the new state. The last broadcast sent is
        // taken to be the screen's.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_eye_protection", false));
        assertTrue(screen.viewOverlay.shown);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals("action_update_tools_view_eye_protection", update.getAction());
        assertTrue(update.getBooleanExtra("eyeProtection", false));

        screen.eyeProtectionSwitch.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_eye_protection", false));
        assertFalse(screen.viewOverlay.shown);
    }

    @Test
    public void onMiuiAPopupNoticeClosedUnansweredTurnsProtectionOff() {
        Context app = RuntimeEnvironment.getApplication();
        com.welrovan.sidebar.view.ViewOverlayController.instance = null;
        // Build.BRAND is a static field changed by reflection for this test, so it is saved here
        // and put back in finally along with the device flag.
        String brand = Build.BRAND;
        boolean special = DeviceUtils.specialDeviceFlag;
        try {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
            DeviceUtils.specialDeviceFlag = true;
            ShadowSettings.setCanDrawOverlays(true);
            EyeProtectionActivity screen = openFromLauncher();
            screen.eyeProtectionSwitch.performClick();
            assertTrue(screen.viewOverlay.shown);

            // without MIUI's pop-up permission the timing switch asks for it and stays off
            AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
            // Sets the app op to errored for this app's uid and package. That is the state in
            // which the timing switch is expected to ask for permission and stay off.
            shadowOf(ops).setMode(10021, android.os.Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
            screen.timingSwitch.performClick();
            assertFalse(screen.timingSwitch.isChecked());
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            // answered: MIUI's permission page opens and protection stays on
            notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(screen).getNextStartedActivity().getAction());
            assertTrue(screen.eyeProtectionSwitch.isChecked());

            // closed unanswered: protection goes off with its controls and overlay
            screen.timingSwitch.performClick();
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.eyeProtectionSwitch.isChecked());
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_eye_protection", true));
            // The colour bar is disabled together with the switch, so the screen's controls follow
            // the state of protection.
            assertFalse(screen.colorSeekBar.isEnabled());
            assertFalse(screen.viewOverlay.shown);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
            DeviceUtils.specialDeviceFlag = special;
        }
    }

    @Test
    public void chosenColourIsKeptAfterReopening() {
        // Setting 50 on the bar stores 127, and a fresh opening shows 49. Each conversion between
        // the bar and the 0-255 value drops the fraction, so a value does not survive a round trip
        // exactly.
        openFromLauncher().colorSeekBar.setProgress(50);
        assertEquals(127, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("pref_eye_protection_color", 0));
        // 127 on the 0-255 scale is 49 on the bar
        assertEquals(49, openFromLauncher().colorSeekBar.getProgress());
    }

    @Test
    public void openingTheScreenLeavesTheStoredColourAsItWas() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the screens opened next read 64 at once. Opening twice
        // checks that showing the stored colour never writes a converted value back, which the
        // lossy conversion from the previous test would otherwise change.
        prefs.edit().putInt("pref_eye_protection_color", 64).commit();
        openFromLauncher();
        openFromLauncher();
        assertEquals(64, prefs.getInt("pref_eye_protection_color", 0));
    }
}
