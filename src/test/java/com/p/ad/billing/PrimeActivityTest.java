/*
 * Exercises the prime purchase screens under Robolectric with no store connected. It covers the
 * old entry activity forwarding to the new screen, the upgrade prompt and a buy that times out. It
 * also covers a failed purchase flow and purchase updates that set the saved prime and
 * subscription flags. The last test resets two static flags in a finally block, because they
 * outlive the activity and would otherwise carry into later tests.
 */
package com.p.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import billing.prime.PurchaseFlowTask;
import billing.prime.PurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.util.OsUtil;
import com.welrovan.plauncher.R;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {

    /**
     * Idles the main looper for 200 ms after full start-up, so delayed start-up work has run
     * before a test reads the screen's views.
     */
    private PrimeActivityNew open() {
        PrimeActivityNew screen = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return screen;
    }

    @Test
    public void primeEntryForwardsToTheNewScreenWhichShowsFeaturesAndSavedPrice() {
        // The legacy activity is started by an action string and must both start the new screen
        // and finish itself.
        PrimeActivity old = Robolectric.buildActivity(PrimeActivity.class,
                new Intent("com.x.live.billing.PrimeActivity")).setup().get();
        assertEquals(PrimeActivityNew.class.getName(),
                shadowOf(old).getNextStartedActivity().getComponent().getClassName());
        assertTrue(old.isFinishing());

        // The price is saved before the new screen opens, so it is read at start: "$9.99" shows as
        // "Yearly plan: $9.99/year". The feature list holds 7 rows.
        app.liveeffect.util.LiveEffectUtils.savePrimeYearPrice(old, "$9.99");
        PrimeActivityNew screen = open();
        assertEquals(7, screen.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("Yearly plan: $9.99/year", ((TextView) screen.findViewById(R.id.year_sub_textview)).getText().toString());
    }

    @Test
    public void upgradePromptOpensPrimeAndRemembersNoShowAgain() throws Exception {
        UpgradePrimeDialogActivity prompt = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        // Ticking the checkbox before the click is what makes the click store no_show_popup_prime
        // as true in launcher_extra_pre_name.
        prompt.getNoShowCheckBox().setChecked(true);
        prompt.findViewById(R.id.upgrade_prime_button).performClick();
        assertEquals(PrimeActivityNew.class.getName(),
                shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompt.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
        prompt.findViewById(R.id.upgrade_prime_close).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void buyWithNoStoreWaitsThenTimesOutAndLeavesTheUserUnpaid() {
        PrimeActivityNew screen = open();
        // With no saved price, the yearly line shows the plain string resource, and the billing
        // manager has shown nothing yet.
        assertEquals(screen.getString(R.string.prime_year_sub), ((TextView) screen.findViewById(R.id.year_sub_textview)).getText().toString());
        assertFalse(screen.getBillingManager().shown);
        screen.findViewById(R.id.one_time_buy_container).performClick();
        assertTrue(screen.getLoadingDialog().isShowing());
        // Ten seconds of idle time passes the wait for the store. After it, the loading dialog
        // getter returns null and the user is still not prime.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(screen.getLoadingDialog());
        assertFalse(OsUtil.isPrimeUser(screen));
    }

    @Test
    public void failedPurchaseBroadcastClosesTheLoadingDialog() {
        PrimeActivityNew screen = open();
        screen.findViewById(R.id.year_sub_container).performClick();
        // Calls the listener directly with a non-zero response code and a null detail list for the
        // yearly subscription product. Once the looper runs, the screen must drop the dialog
        // opened by the click and toast the failure text.
        new PurchaseResponseListener(new PurchaseFlowTask(screen.getBillingManager(), "p_launcher_subs_per_year", "subs"))
                .onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(3).build(), null);
        ShadowLooper.idleMainLooper();
        assertNull(screen.getLoadingDialog());
        assertEquals(screen.getString(R.string.prime_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(OsUtil.isPrimeUser(screen));
    }

    @Test
    public void purchasesUpdatedMarksOneTimeBuyersAndSubscribers() throws Exception {
        PrimeActivityNew screen = open();
        ArrayList<Purchase> bought = new ArrayList<>();
        // A one-time product id marks the user as purchased and prime. It sets neither the
        // is_sub_user pref nor the theme store's static subscribed flag.
        bought.add(new Purchase("{\"productId\":\"oreo_p_prime_key\",\"purchaseToken\":\"t\"}", "s"));
        try {
            screen.onPurchasesUpdated(bought);
            assertTrue(LauncherPrefs.getBoolean(screen, "is_purchased", false));
            assertFalse(LauncherPrefs.getBoolean(screen, "is_sub_user", false));
            assertTrue(config.PrimeConfig.isPrimeUser);
            assertFalse(com.welrovan.theme.store.KKStoreTabHostActivity.isSubscribed);

            ArrayList<Purchase> subscribed = new ArrayList<>();
            subscribed.add(new Purchase("{\"productId\":\"p_launcher_subs_per_year\",\"purchaseToken\":\"t\"}", "s"));
            // The yearly subscription product sets is_sub_user and the store flag. A later null
            // list clears both, so the subscription state follows the latest update.
            screen.onPurchasesUpdated(subscribed);
            assertTrue(LauncherPrefs.getBoolean(screen, "is_sub_user", false));
            assertTrue(com.welrovan.theme.store.KKStoreTabHostActivity.isSubscribed);
            screen.onPurchasesUpdated(null);
            assertFalse(LauncherPrefs.getBoolean(screen, "is_sub_user", false));
            assertFalse(com.welrovan.theme.store.KKStoreTabHostActivity.isSubscribed);
        } finally {
            // These statics live beyond the activity. Resetting them here, even when an assertion
            // fails, keeps later tests from starting as prime or subscribed.
            config.PrimeConfig.isPrimeUser = false;
            com.welrovan.theme.store.KKStoreTabHostActivity.isSubscribed = false;
        }
    }
}
