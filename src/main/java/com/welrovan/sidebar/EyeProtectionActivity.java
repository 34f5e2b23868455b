/*
 * Runs the eye protection settings screen: one switch turns the protective tint on or off, a
 * second turns on timed mode, two rows hold the start and end times, and two seek bars set tint
 * strength and dimming. onCreate picks one of two overlay back ends and records the choice in
 * useWindowOverlay, which every later call checks before touching windowOverlay or viewOverlay. A
 * switch change first checks Xiaomi popup and draw-over permissions; if one is missing it shows a
 * dialog and turns the switch back off. Otherwise it stores the state and applies it to the
 * overlay. Seek bar moves store the value in preferences and restyle the live overlay.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.ProtectionOverlayManager;
import com.welrovan.sidebar.view.ViewOverlayController;

import app.compat.ActivityThemeHelper;
import device.DeviceUtils;
import app.dispatch2.ClickDispatcher;
import app.liveeffect.util.LiveEffectUtils;
import app.listeners2.ScreenClickListener;
import app.nav.DialogThemeResolver;
import app.nav.UiUtils;
import prefs.PreferenceHelper;

import java.util.Calendar;

public class EyeProtectionActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener,
        CompoundButton.OnCheckedChangeListener {
    public static final int defaultValue = 0x0;
    public SwitchMaterial eyeProtectionSwitch;
    public SwitchMaterial timingSwitch;
    public LinearLayout turnOnTimeLayout;
    public LinearLayout endTimeLayout;
    public TextView turnOnTimeText;
    public TextView turnOffTimeText;
    public SeekBar colorSeekBar;
    public SeekBar brightnessSeekBar;
    public boolean eyeProtectionEnabled = false;
    public ViewOverlayController viewOverlay;
    public ProtectionOverlayManager windowOverlay;
    /**
     * Set once in onCreate; when true only windowOverlay is non-null, otherwise only viewOverlay
     * is, so code reads just the field this flag selects.
     */
    public boolean useWindowOverlay;
    /** True while onCreate puts the stored colour on the bar, which must not store it again. */
    private boolean restoringColor;

    // True when h2:m2 is later than h1:m1.
    public static boolean isTimeAfter(int h1, int m1, int h2, int m2) {
        // Compares hours first and minutes only on a tie, for example (8,15,8,40) gives true,
        // (22,0,6,30) gives false, and equal times give false.
        if (h2 > h1) return true;
        if (h1 != h2) return false;
        return m2 > m1;
    }

    /**
     * Used when timed mode turns on. The window back end applies its schedule state, while the
     * view back end sets pendingShow before calling showOverlay.
     */
    public final void showOverlay() {
        if (this.useWindowOverlay) {
            this.windowOverlay.applyScheduleState();
        } else {
            this.viewOverlay.pendingShow = true;
            this.viewOverlay.showOverlay();
        }
    }

    // Handles both same-day ranges and ranges that wrap past midnight.
    public final boolean isWithinScheduledTime() {
        // Both times are read as "H:M" strings; a value without a colon or with non-numeric parts
        // throws from split indexing or Integer.valueOf.
        String startTimeString = LiveEffectUtils.getProtectionStartTime(this);
        String endTimeString = LiveEffectUtils.getProtectionEndTime(this);
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        String[] split = startTimeString.split(":");
        int startHour = Integer.valueOf(split[0]);
        int startMinute = Integer.valueOf(split[1]);
        String[] split2 = endTimeString.split(":");
        int endHour = Integer.valueOf(split2[0]);
        int endMinute = Integer.valueOf(split2[1]);
        // Same-day window with start before end: true from the start minute up to but not
        // including the end minute. For 08:00–17:00, 12:30 gives true, 08:00 gives true and 17:00
        // gives false.
        if (isTimeAfter(startHour, startMinute, endHour, endMinute)) {
            if (isTimeAfter(currentHour, currentMinute, startHour, startMinute)) return false;
            return isTimeAfter(currentHour, currentMinute, endHour, endMinute);
        } else if (startHour != endHour || startMinute != endMinute) {
            return !isTimeAfter(currentHour, currentMinute, startHour, startMinute) || isTimeAfter(currentHour, currentMinute, endHour, endMinute);
        } else {
            // Equal start and end times make an empty window, so the schedule never counts as
            // active.
            return false;
        }
    }

    public final void showOverlayPermissionDialog() {
        MaterialAlertDialogBuilder builder
                = new MaterialAlertDialogBuilder(this, DialogThemeResolver.resolveDialogTheme(this));
        builder.setTitle(R.string.notice)
                .setMessage(R.string.request_draw_over_app);
        builder.setPositiveButton(R.string.got_it, new OverlayPermissionListener(this, 0));
        Drawable dialogBackground = builder.getBackground();
        if (dialogBackground instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) dialogBackground;
            // The 28 dp corner radius uses the system display density and applies only when the
            // builder's background is a MaterialShapeDrawable; any other background keeps its
            // default shape.
            shapeDrawable.setCornerSize((int) (28 * Resources.getSystem().getDisplayMetrics().density));
        }
        builder.show();
    }

    public final void showPopupPermissionDialog() {
        // The one-element array is a mutable flag that both the button listener and the dismiss
        // listener capture, so a value set in one is seen by the other.
        boolean[] openedSettings = {false};
        MaterialAlertDialogBuilder builder
                = new MaterialAlertDialogBuilder(this, DialogThemeResolver.resolveDialogTheme(this));
        builder.setTitle(R.string.notice)
                .setMessage(R.string.set_popup_window_perm_on_xiaomi_text);
        builder.setPositiveButton(R.string.got_it, new PopupPermissionListener(0, this, openedSettings));
        builder.setOnDismissListener(new EyeProtectionDismissListener(this, openedSettings));
        builder.show();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Intent intent;

        if (buttonView == this.eyeProtectionSwitch) {
            this.eyeProtectionEnabled = this.eyeProtectionSwitch.isChecked();

            // On Xiaomi devices with MIUI above 8, or with specialDeviceFlag set, enabling needs
            // the popup permission. Resetting the switch to false fires this method again with the
            // unchecked state, which stores protection as off, hides the overlay and broadcasts.
            if (this.eyeProtectionEnabled && TextUtils.equals("Xiaomi", Build.BRAND)) {
                boolean needsPopupPermission =
                        DeviceUtils.getMiuiVersion() > 8 || DeviceUtils.specialDeviceFlag;

                if (needsPopupPermission && !DeviceUtils.hasPopupPermission(this)) {
                    this.showPopupPermissionDialog();
                    this.eyeProtectionSwitch.setChecked(false);
                    return;
                }
            }

            // Devices with specialDeviceFlag also need draw-over-apps permission; the same
            // revert-and-reenter path applies when it is missing.
            if (this.eyeProtectionEnabled && DeviceUtils.specialDeviceFlag
                    && !UiUtils.canDrawOverlays(this)) {
                this.showOverlayPermissionDialog();
                this.eyeProtectionSwitch.setChecked(false);
                return;
            }

            // The new state is stored before the overlay changes, so the stored value follows the
            // switch even when the overlay step does nothing.
            LiveEffectUtils.setEyeProtection(this, this.eyeProtectionEnabled);

            if (this.eyeProtectionEnabled) {
                // Enabling applies the schedule state rather than forcing the overlay visible.
                if (this.useWindowOverlay) {
                    this.windowOverlay.applyScheduleState();
                } else {
                    viewOverlay.applyScheduleState();
                }
            } else {
                if (this.useWindowOverlay) {
                    this.windowOverlay.hideOverlay();
                } else {
                    viewOverlay.hideOverlay();
                }
            }

            intent = new Intent();
            intent.setAction("action_update_tools_view_eye_protection");
            intent.putExtra("eyeProtection", this.eyeProtectionEnabled);
            // Limiting the broadcast to this package means only this app's receivers get the new
            // state carried in the "eyeProtection" extra.
            intent.setPackage(this.getPackageName());
            this.sendBroadcast(intent);
        } else if (buttonView == this.timingSwitch) {
            boolean timingEnabled = this.timingSwitch.isChecked();

            if (timingEnabled && TextUtils.equals("Xiaomi", Build.BRAND)) {
                boolean needsPopupPermission =
                        DeviceUtils.getMiuiVersion() > 8 || DeviceUtils.specialDeviceFlag;

                if (needsPopupPermission && !DeviceUtils.hasPopupPermission(this)) {
                    this.showPopupPermissionDialog();
                    this.timingSwitch.setChecked(false);
                    return;
                }
            }

            if (timingEnabled && DeviceUtils.specialDeviceFlag && !UiUtils.canDrawOverlays(this)) {
                this.showOverlayPermissionDialog();
                this.timingSwitch.setChecked(false);
                return;
            }

            // commit writes synchronously, so the timing flag is stored before the overlay and
            // schedule checks below run.
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .putBoolean("pref_protection_timing", timingEnabled)
                    .commit();

            if (timingEnabled) {
                this.showOverlay();
            }

            // When the current time falls in the window, checking the main switch runs the eye
            // protection branch above, with its permission checks, storing and broadcast. Turning
            // timed mode off leaves protection as it is.
            if (timingEnabled && this.isWithinScheduledTime()) {
                this.eyeProtectionSwitch.setChecked(true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeHelper.applyTheme(this);
        this.setContentView(R.layout.eye_protection_mode);
        UiUtils.setSystemBarsVisible(true, this);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            ActionBar
                    actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // actionBar.p(); left out: a shrunk ActionBar member with no known public equivalent
            }
        }

        this.eyeProtectionSwitch = this.findViewById(R.id.eye_protection_switch);
        // Listeners are attached before the stored state is restored below. A stored true on
        // either switch therefore runs onCheckedChanged during onCreate, including its permission
        // checks and broadcast.
        this.eyeProtectionSwitch.setOnCheckedChangeListener(this);
        this.timingSwitch = this.findViewById(R.id.eye_protection_timing_switch);
        this.timingSwitch.setOnCheckedChangeListener(this);

        this.turnOnTimeLayout = this.findViewById(R.id.eye_turn_on_time);
        this.endTimeLayout = this.findViewById(R.id.eye_end_time);
        this.turnOnTimeText = this.findViewById(R.id.eye_turn_on_tv);
        this.turnOffTimeText = this.findViewById(R.id.eye_turn_off_tv);

        this.turnOnTimeLayout.setOnClickListener(new ScreenClickListener(this, 3));
        this.endTimeLayout.setOnClickListener(new ClickDispatcher(this, 6));

        this.colorSeekBar = this.findViewById(R.id.eye_protection_seekBar);
        this.brightnessSeekBar = this.findViewById(R.id.eye_protection_brightness_seekBar);
        this.colorSeekBar.setOnSeekBarChangeListener(this);
        this.brightnessSeekBar.setOnSeekBarChangeListener(this);

        // The window-based back end is chosen only on Xiaomi with MIUI exactly 8 below API 25;
        // every other device uses the view-based controller.
        if (TextUtils.equals("Xiaomi", Build.BRAND)
                && DeviceUtils.getMiuiVersion() == 8
                && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
            this.windowOverlay = ProtectionOverlayManager.getInstance(this);
            this.viewOverlay = null;
            this.useWindowOverlay = true;
        } else {
            this.viewOverlay = ViewOverlayController.getInstance(this);
            this.windowOverlay = null;
            this.useWindowOverlay = false;
        }

        View headerView = this.findViewById(R.id.toolbar_container);
        View decorView = this.getWindow().getDecorView();
        ToolbarInsetsListener listener = new ToolbarInsetsListener(headerView);
        // The insets listener on the decor view gets the toolbar container so it can adjust the
        // header for system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, listener);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Colour is stored from 0 to 255 and shown as 0 to 100. The default 0x40 (64) gives
        // progress 6400 / 255 = 25 in integer division. Converting back in onProgressChanged gives
        // 63, so restoringColor stops this lossy round trip from overwriting the stored value.
        int savedColor = prefs.getInt("pref_eye_protection_color", 0x40);
        this.restoringColor = true;
        this.colorSeekBar.setProgress(savedColor * 0x64 / 0xff);
        this.restoringColor = false;

        float savedBrightness = prefs.getFloat("pref_eye_protection_brightness", 0.0f);
        // Brightness is stored as a dim amount, and the bar shows its inverse, so 0.0 gives
        // progress 100 and 0.5 gives 50. This restore is not guarded. If the progress changes,
        // onProgressChanged writes back the clamped value, for example 0.09 for 0.0.
        int brightnessProgress = (int) ((1.0f - savedBrightness) * 100.0f);
        this.brightnessSeekBar.setProgress(brightnessProgress);

        this.eyeProtectionEnabled = LiveEffectUtils.isEyeProtectionOn(this);
        this.eyeProtectionSwitch.setChecked(this.eyeProtectionEnabled);

        boolean timingEnabled = prefs.getBoolean("pref_protection_timing", false);
        this.timingSwitch.setChecked(timingEnabled);

        String startTime = LiveEffectUtils.getProtectionStartTime(this);
        this.turnOnTimeText.setText(startTime);

        String endTime = LiveEffectUtils.getProtectionEndTime(this);
        this.turnOffTimeText.setText(endTime);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getResources().getString(R.string.eye_protection_mode));
            // actionBar.r(); left out: a shrunk ActionBar member with no known public equivalent
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);

            // Looks up the platform "up" view by id. If it is missing or is not an ImageView, the
            // cast or call throws and the exception is swallowed, leaving the default icon.
            int upId = Resources.getSystem().getIdentifier("up", "id", "android");
            if (upId > 0) {
                try {
                    ImageView backButton = (ImageView) this.getWindow().findViewById(upId);
                    backButton.setImageResource(R.drawable.back);
                    DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 17 dp of left and right
                    // padding converted to pixels.
                    float paddingPx = TypedValue.applyDimension(1, 17.0f, metrics);
                    backButton.setPadding(Math.round(paddingPx), 0,
                            Math.round(TypedValue.applyDimension(1, 17.0f, this.getResources().getDisplayMetrics())), 0);
                } catch (Exception e) {
                }
            }
            actionBar.setElevation(0.0f);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the item still goes to the superclass, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == this.colorSeekBar) {
            // Maps progress 0–100 to 0–255, for example 50 becomes 127. Dividing by 2.55 below
            // turns it back into a percentage, 127 / 2.55 giving 49.
            int colorValue = (int) ((progress / 100.0f) * 255.0f);
            if (!this.restoringColor) {
                PreferenceHelper.getInstance(this)
                        .putInt(colorValue, PreferenceHelper.getPrefsName(this),
                                "pref_eye_protection_color");
            }
            if (this.useWindowOverlay) {
                // The window back end builds and shows its view lazily on the first colour change.
                // Later changes only recolour billingClient.
                if (this.windowOverlay.billingClient == null) {
                    this.windowOverlay.createOverlayView();
                    this.windowOverlay.showOverlay();
                }
                int tint = ProtectionOverlayManager.getProtectionColor((int) (colorValue / 2.55));
                ((FrameLayout) this.windowOverlay.billingClient).setBackgroundColor(tint);
            } else {
                // The view back end rebuilds the overlay if any of its view, window manager or
                // params is missing, but it only tints the view here and does not show it.
                if (this.viewOverlay.overlayView == null || this.viewOverlay.windowManager == null || this.viewOverlay.layoutParams == null) {
                    this.viewOverlay.createOverlayView();
                }
                int tint = ViewOverlayController.buildTintColor((int) (colorValue / 2.55));
                this.viewOverlay.overlayView.setBackgroundColor(tint);
            }
        } else if (seekBar == this.brightnessSeekBar) {
            // A higher bar value means less dimming. Progress 40 gives 0.6, while progress 100
            // would give 0 and is clamped up to 0.09.
            float dimValue = Math.max(0.09f, (100 - progress) * 1.0f / 100.0f);
            PreferenceHelper.getInstance(this)
                    .putFloat(PreferenceHelper.getPrefsName(this),
                            "pref_eye_protection_brightness", dimValue);
            if (this.useWindowOverlay) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.windowOverlay.layoutParams;
                if (params != null) {
                    params.dimAmount = dimValue;
                    FrameLayout overlayView = (FrameLayout) this.windowOverlay.billingClient;
                    // The live window is updated only when the overlay is shown. Otherwise only
                    // the params object is changed.
                    if (overlayView != null && this.windowOverlay.shown) {
                        WindowManager wm = (WindowManager) this.windowOverlay.windowManager;
                        wm.updateViewLayout(overlayView, params);
                    }
                }
            } else {
                WindowManager.LayoutParams params = this.viewOverlay.layoutParams;
                if (params != null) {
                    params.dimAmount = dimValue;
                    FrameLayout overlayView = this.viewOverlay.overlayView;
                    if (overlayView != null && this.viewOverlay.shown) {
                        WindowManager wm = this.viewOverlay.windowManager;
                        wm.updateViewLayout(overlayView, params);
                    }
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
