/*
 * Draws a tinted, screen-filling eye-protection overlay by taking over a Toast's internal window,
 * and also wraps a Play Billing client that verifies, acknowledges and reports purchases. Both
 * roles use the same untyped fields: the singleton from getInstance keeps the overlay view in
 * billingClient and the Toast in toast, while the activity constructor keeps the activity,
 * callback and BillingClient in them. applyScheduleState reads preferences and the clock and picks
 * showOverlay, refreshOverlay or hideOverlay. Purchase updates go from the client listener through
 * handlePurchasesUpdated into processPurchases and then to the BillingCallback.
 */
package com.welrovan.sidebar.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.liveeffect.util.LiveEffectUtils;
import billing.prime.BillingCallback;
import billing.prime.BillingSetupListener;
import billing.prime.BillingTask;
import billing.prime.NoOpMediaCallback;
import utils.ToastUtils;
import device.DeviceUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class ProtectionOverlayManager {
    /**
     * Created by the first getInstance call and returned by every later call; the billing
     * constructor does not set it.
     */
    public static ProtectionOverlayManager instance;
    /**
     * Holds the overlay height from the last portrait layout pass; the next landscape pass reuses
     * it as the overlay width.
     */
    public static int overlayWidth;
    // These fields are shared by the overlay and the billing code, so each may hold different types.
    public boolean shown;
    /**
     * In overlay mode this is the Toast whose window is reused; in billing mode it is the list
     * that collects accepted purchases.
     */
    public Object toast;
    /**
     * Toast's internal mTN object; setupToastWindow reads it, and it is the receiver of the show
     * and hide calls.
     */
    public Object tnObject = null;
    public Object showMethod;
    public Object hideMethod;
    /**
     * Application context in overlay mode; both setupToastWindow and the preference reads cast it
     * to Context.
     */
    public Object context;
    /**
     * Either the Toast window's WindowManager.LayoutParams (overlay mode) or the activity that
     * built the billing client (billing mode).
     */
    public Object layoutParams;
    /**
     * Either the system WindowManager (overlay mode) or the BillingCallback that receives purchase
     * lists (billing mode).
     */
    public Object windowManager;
    /**
     * Either the BillingClient or, in overlay mode, the FrameLayout whose background color is the
     * tint.
     */
    public Object billingClient;

    /**
     * Sets up billing mode. toast must be a list here, because processPurchases casts it to
     * ArrayList.
     */
    public ProtectionOverlayManager(AppCompatActivity activity, BillingCallback callback) {
        this.toast = new ArrayList();
        new ArrayList();
        this.tnObject = new ArrayList();
        this.showMethod = new ArrayList();
        this.hideMethod = new ArrayList();
        this.context = new ArrayList();
        this.layoutParams = activity;
        this.windowManager = callback;
        // Pending purchases are enabled, and every purchase update goes through
        // handlePurchasesUpdated with this instance.
        this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener((result, purchases) -> handlePurchasesUpdated(this, result, purchases)).build();
        BillingTask botBillingTask = new BillingTask(this, 0);
        // Connects straight away and passes a BillingTask built with this manager to the setup
        // listener.
        startConnection(botBillingTask);
    }

    /**
     * Forwards to processPurchases only while the client is still set and the response code is 0
     * (OK); after endConnection has cleared the client, updates are dropped.
     */
    public static void handlePurchasesUpdated(ProtectionOverlayManager manager, BillingResult billingResult, List list) {
        Object obj = manager.billingClient;
        if (obj == null || billingResult.getResponseCode() != 0) {
            int responseCode = billingResult.getResponseCode();
        } else {
            manager.processPurchases(billingResult, list);
        }
    }

    /**
     * Clamps the strength to 10–80, makes alpha grow and blue shrink as it rises, and keeps red at
     * 200 and green at 180. Example: 25 gives alpha (25/80)·180 = 56 and blue 60 − 0.25·60 = 45; 5
     * clamps to 10 (alpha 22, blue 54); 100 clamps to 80 (alpha 180, blue 12).
     */
    public static int getProtectionColor(int i) {
        float max = Math.max(10, Math.min(80, i));
        float f2 = max / 100.0f;
        return Color.argb((int) ((max / 80.0f) * 180.0f), 200, 180, (int) (60.0f - (f2 * 60.0f)));
    }

    /**
     * Keeps the application context instead of the caller's context. Every other overlay field
     * starts null here, and the show path fills it in lazily.
     */
    public static ProtectionOverlayManager getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            ProtectionOverlayManager manager = new ProtectionOverlayManager();
            manager.shown = false;
            manager.context = applicationContext;
            instance = manager;
        }
        return instance;
    }

    // True when the time h2:m2 is later than the time h1:m1.
    public static boolean isTimeBefore(int h1, int m1, int h2, int m2) {
        if (h2 > h1) {
            return true;
        }
        return h1 == h2 && m2 > m1;
    }

    /**
     * Does nothing unless the client is ready. Clearing the field afterwards makes
     * handlePurchasesUpdated ignore later updates.
     */
    public void endConnection() {
        Object obj = this.billingClient;
        if (obj != null && ((BillingClient) obj).isReady()) {
            ((BillingClient) this.billingClient).endConnection();
            this.billingClient = null;
        }
    }

    /**
     * Does nothing when eye protection is off, so it does not hide an overlay that is already
     * shown. Otherwise it shows the overlay (or refreshes it if already shown), unless the
     * schedule says to hide it.
     */
    public final void applyScheduleState() {
        Context context = (Context) this.context;
        if (LiveEffectUtils.isEyeProtectionOn(context)) {
            boolean timingEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false);
            String protectionStartTime = LiveEffectUtils.getProtectionStartTime(context);
            String protectionEndTime = LiveEffectUtils.getProtectionEndTime(context);
            // With timing off, the overlay stays on at all hours.
            if (timingEnabled) {
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so times are compared in
                // 24-hour form.
                int currentHour = calendar.get(11);
                int currentMinute = calendar.get(12);
                // Times must look like "H:MM". A value without a colon, or with a part that is not
                // a number, throws here and stops the method.
                String[] split = protectionStartTime.split(":");
                int startHour = Integer.valueOf(split[0]).intValue();
                int startMinute = Integer.valueOf(split[1]).intValue();
                String[] split2 = protectionEndTime.split(":");
                int endHour = Integer.valueOf(split2[0]).intValue();
                int endMinute = Integer.valueOf(split2[1]).intValue();
                // Same-day window, where end is after start. The overlay is hidden before start
                // and from end onward, so 08:00–22:00 shows from 08:00 up to 21:59.
                if (isTimeBefore(startHour, startMinute, endHour, endMinute)) {
                    if (isTimeBefore(currentHour, currentMinute, startHour, startMinute)) {
                        hideOverlay();
                        return;
                    } else if (!isTimeBefore(currentHour, currentMinute, endHour, endMinute)) {
                        hideOverlay();
                        return;
                    }
                } else if (startHour == endHour && startMinute == endMinute) {
                    hideOverlay();
                    return;
                } else if (isTimeBefore(currentHour, currentMinute, startHour, startMinute) && !isTimeBefore(currentHour, currentMinute, endHour, endMinute)) {
                    hideOverlay();
                    return;
                }
                if (!this.shown) {
                    // The overlay view is built lazily; after this point billingClient holds that
                    // FrameLayout.
                    if (((FrameLayout) this.billingClient) == null) {
                        createOverlayView();
                    }
                    showOverlay();
                } else {
                    refreshOverlay();
                }
            } else if (!this.shown) {
                if (((FrameLayout) this.billingClient) == null) {
                    createOverlayView();
                }
                showOverlay();
            } else if (this.shown) {
                refreshOverlay();
            }
        }
    }

    public final void createOverlayView() {
        Context context = (Context) this.context;
        // The stored color preference is on a 0–255 scale and is turned into a percentage. The
        // default 64 / 2.55 gives 25, so the tint is argb(56, 200, 180, 45).
        this.billingClient = new FrameLayout(context);
        ((FrameLayout) this.billingClient).setBackgroundColor(getProtectionColor(
                (int) (PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_eye_protection_color", 64) / 2.55)));
    }

    /**
     * Sizes the overlay beyond the visible display so it also covers the status and navigation
     * bars. windowManager and layoutParams must already be set by setupToastWindow.
     */
    public final void updateLayoutParams() {
        Context context = (Context) this.context;
        boolean isLandscape = context.getResources().getConfiguration().orientation == 2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.windowManager).getDefaultDisplay().getMetrics(displayMetrics);
        // Orientation value 2 is landscape. The overlay then fills the height and starts at the
        // leading edge.
        if (isLandscape) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.layoutParams;
            layoutParams.gravity = Gravity.START;
            layoutParams.height = -1;
            int i = overlayWidth;
            // Reuses the last portrait height when the screen is no wider than it. Example: a
            // portrait pass with 2000 px height, 100 px nav bar and 50 px status bar stores 2150;
            // a later landscape width of 2000 then gets width 2150.
            if (i != 0 && displayMetrics.widthPixels <= i) {
                layoutParams.width = i;
                return;
            } else {
                ((WindowManager.LayoutParams) this.layoutParams).width = DeviceUtils.getStatusBarHeight(context.getResources()) + displayMetrics.widthPixels + DeviceUtils.getNavigationBarHeight(context);
                return;
            }
        }
        // Portrait: the overlay is anchored at the top (48 is Gravity.TOP) and fills the width.
        WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) this.layoutParams;
        layoutParams2.gravity = 48;
        layoutParams2.width = -1;
        // Height = navigation bar + display height + status bar; the result is kept in
        // overlayWidth for later landscape passes.
        int height = DeviceUtils.getNavigationBarHeight(context) + displayMetrics.heightPixels;
        ((WindowManager.LayoutParams) this.layoutParams).height = DeviceUtils.getStatusBarHeight(context.getResources()) + height;
        overlayWidth = ((WindowManager.LayoutParams) this.layoutParams).height;
    }

    // Reaches into the toast's internal TN object to show it as a persistent overlay window.
    public void setupToastWindow() {
        Context context = (Context) this.context;
        try {
            // Each call looks up the Toast's internal fields again. If any lookup throws, the
            // exception is printed and whatever fields were already set stay as they are.
            Field declaredField = ((Toast) this.toast).getClass().getDeclaredField("mTN");
            declaredField.setAccessible(true);
            this.tnObject = declaredField.get((Toast) this.toast);
            this.showMethod = this.tnObject.getClass().getMethod("show", new Class[0]);
            this.hideMethod = this.tnObject.getClass().getMethod("hide", new Class[0]);
            // Replaces whatever windowManager held; in overlay mode, only after this call do the
            // layout methods have a WindowManager to measure with.
            this.windowManager = (WindowManager) context.getApplicationContext().getSystemService("window");
            // The internal params object is changed in place, so the flags, dim amount and size
            // set below apply to the Toast's own window.
            Field declaredField2 = this.tnObject.getClass().getDeclaredField("mParams");
            declaredField2.setAccessible(true);
            this.layoutParams = (WindowManager.LayoutParams) declaredField2.get(this.tnObject);
            ((WindowManager.LayoutParams) this.layoutParams).flags = 1304;
            // Legacy devices get a different flag set instead of the default one.
            if (DeviceUtils.isLegacyDevice) {
                ((WindowManager.LayoutParams) this.layoutParams).flags = 134219034;
            }
            ((WindowManager.LayoutParams) this.layoutParams).dimAmount = PreferenceManager.getDefaultSharedPreferences(context).getFloat("pref_eye_protection_brightness", 0.0f);
            // Sizes the params now that windowManager and layoutParams are both set.
            updateLayoutParams();
            // Sets the Toast's pending view directly, so the internal show call finds the overlay
            // view without going through Toast.show.
            Field declaredField3 = this.tnObject.getClass().getDeclaredField("mNextView");
            declaredField3.setAccessible(true);
            declaredField3.set(this.tnObject, ((Toast) this.toast).getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshOverlay() {
        // Creates the Toast lazily and attaches the current overlay view to it. The view may be
        // null if createOverlayView has not run.
        if (((Toast) this.toast) == null) {
            this.toast = new Toast((Context) this.context);
            ((Toast) this.toast).setView((FrameLayout) this.billingClient);
        }
        // Runs the reflective setup only when the window references are missing, then resizes on
        // every call so rotations pick up new dimensions.
        if (((WindowManager.LayoutParams) this.layoutParams) == null || ((WindowManager) this.windowManager) == null) {
            setupToastWindow();
        }
        if (!(((WindowManager.LayoutParams) this.layoutParams) == null || ((WindowManager) this.windowManager) == null)) {
            updateLayoutParams();
        }
        // Shows the window again. A null show method throws NullPointerException, which the last
        // catch swallows, as it does any other failure besides the two reflection ones.
        try {
            ((Method) this.showMethod).invoke(this.tnObject, new Object[0]);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * Acts only while shown. shown is cleared after the hide call even if that call failed.
     */
    public final void hideOverlay() {
        if (this.shown) {
            // showOverlay returns at once here, because shown is still true, so this branch only
            // creates the view.
            if (((FrameLayout) this.billingClient) == null) {
                createOverlayView();
                showOverlay();
            }
            if (this.shown) {
                try {
                    ((Method) this.hideMethod).invoke(this.tnObject, new Object[0]);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
                this.shown = false;
            }
        }
    }

    /**
     * Acts only while hidden. It rebinds the current view and repeats the reflective setup each
     * time, then sets shown even if the show call failed.
     */
    public final void showOverlay() {
        if (!this.shown) {
            if (((Toast) this.toast) == null) {
                this.toast = new Toast((Context) this.context);
            }
            ((Toast) this.toast).setView((FrameLayout) this.billingClient);
            setupToastWindow();
            try {
                ((Method) this.showMethod).invoke(this.tnObject, new Object[0]);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            this.shown = true;
        }
    }

    /**
     * Starts the client connection and passes the given runnable, together with this manager, to
     * the setup listener.
     */
    public final void startConnection(Runnable runnable) {
        ((BillingClient) this.billingClient).startConnection(new BillingSetupListener(this, runnable));
    }

    /**
     * Acts only on response code 0. After checking each purchase, it always hands the collected
     * list to the BillingCallback, even when purchasesList is null.
     */
    public final void processPurchases(BillingResult billingResult, List purchasesList) {
        if (billingResult.getResponseCode() == 0) {
            // The same list object is reused on every call and nothing is removed from it here, so
            // earlier entries stay.
            ArrayList arrayList = (ArrayList) this.toast;
            if (purchasesList != null) {
                boolean valid = true;
                Iterator it = purchasesList.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    try {
                        // Checks the original JSON against its signature. An IOException logs the
                        // error and marks the purchase invalid, so it is skipped.
                        valid = ToastUtils.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());
                    } catch (IOException e) {
                        Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
                        valid = false;
                    }
                    // State 1 means purchased and 2 means pending. Pending or already acknowledged
                    // purchases are added as they are.
                    int i = 1;
                    if (!valid) {
                        purchase.toString();
                    } else {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            i = 2;
                        }
                        // Only a purchased, unacknowledged purchase reaches the else branch, which
                        // acknowledges it before adding it.
                        if (i != 1 || purchase.isAcknowledged()) {
                            purchase.toString();
                            arrayList.add(purchase);
                        } else {
                            String optString = purchase.getPurchaseToken();
                            // A null token throws out of the whole method, so the remaining
                            // purchases and the callback are skipped.
                            if (optString == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
                            // When endConnection has already cleared the client, no
                            // acknowledgement is sent, but the purchase is still added.
                            BillingClient client = (BillingClient) this.billingClient;
                            if (client != null) {
                                NoOpMediaCallback noOpMediaCallback = new NoOpMediaCallback();
                                // The acknowledge result is not awaited; the purchase is added below.
                                client.acknowledgePurchase(params, noOpMediaCallback);
                            }
                            purchase.toString();
                            arrayList.add(purchase);
                        }
                    }
                }
            }
            ((BillingCallback) this.windowManager).onPurchasesUpdated(arrayList);
        }
    }

    /**
     * Used by getInstance. It leaves every field at its default value.
     */
    public ProtectionOverlayManager() {
    }
}
