package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.liveeffect.util.LiveEffectUtils;

import java.util.Calendar;

/**
 * The eye-protection overlay: a warm tint over the whole screen, added to the window manager as an
 * app overlay and dimmed by pref_eye_protection_brightness. It follows the on/off switch and, when
 * pref_protection_timing is on, the start-end schedule (wrapping past midnight).
 */
public final class ViewOverlayController {
    public static ViewOverlayController instance;
    public final Context context;
    public FrameLayout overlayView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean shown;
    /** A show asked for before the draw-over-apps permission was granted. */
    public boolean pendingShow;

    private ViewOverlayController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ViewOverlayController getInstance(Context context) {
        if (instance == null) {
            instance = new ViewOverlayController(context);
        }
        return instance;
    }

    /** Tint for a 0..100 strength, clamped to 10..80: more alpha and less blue as it grows. */
    public static int buildTintColor(int strength) {
        float max = Math.max(10, Math.min(80, strength));
        return Color.argb((int) ((max / 80.0f) * 180.0f), 200, 180, (int) (60.0f - (max / 100.0f * 60.0f)));
    }

    public void createOverlayView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        overlayView = new FrameLayout(context);
        overlayView.setBackgroundColor(buildTintColor(
                (int) (PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 64) / 2.55)));
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        layoutParams.dimAmount = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_eye_protection_brightness", 0.0f);
    }

    /** Shows the overlay as the switch and schedule say, once overlays may be drawn. */
    public void showOverlay() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            pendingShow = true;
            return;
        }
        pendingShow = false;
        applyScheduleState();
    }

    public void applyScheduleState() {
        if (!LiveEffectUtils.isEyeProtectionOn(context)) {
            hideOverlay();
            return;
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false)
                && !inSchedule(LiveEffectUtils.getProtectionStartTime(context), LiveEffectUtils.getProtectionEndTime(context))) {
            hideOverlay();
            return;
        }
        if (overlayView == null || windowManager == null || layoutParams == null) {
            createOverlayView();
        }
        if (shown) {
            windowManager.updateViewLayout(overlayView, layoutParams);
        } else {
            windowManager.addView(overlayView, layoutParams);
            shown = true;
        }
    }

    /** True for start <= now < end, or outside end..start when the window wraps past midnight. */
    static boolean inSchedule(String start, String end) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        String[] s = start.split(":");
        String[] e = end.split(":");
        int from = Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
        int to = Integer.parseInt(e[0]) * 60 + Integer.parseInt(e[1]);
        if (from < to) return current >= from && current < to;
        if (from > to) return current >= from || current < to;
        return false;
    }

    public void hideOverlay() {
        if (shown && overlayView != null) {
            try {
                windowManager.removeView(overlayView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        shown = false;
    }

    /** Hides the overlay and drops its view; the next show builds a new one. */
    public void dismiss() {
        hideOverlay();
        overlayView = null;
        pendingShow = false;
    }
}
