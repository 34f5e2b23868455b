/*
 * Feeds the new prime screen a store answer holding one yearly subscription priced $4.99. It
 * checks that the yearly line shows that price, and that a second, freshly built screen shows the
 * same text, which proves the price was saved. It also checks that the close button finishes the
 * screen.
 */
package com.p.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The prime screen shows the store's yearly price (iconpack TaskRunnable kind 12) and closes (ClickActionHandler kind 16). */
@RunWith(RobolectricTestRunner.class)
public class PrimeStoreAnswerTest {
    @Test
    public void theStoresYearlyPriceIsShownAndSavedThenCloseLeaves() throws Exception {
        PrimeActivityNew screen = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        List<SkuDetails> answer = new ArrayList<>();
        answer.add(new SkuDetails("{\"productId\":\"p_launcher_subs_per_year\",\"type\":\"subs\",\"price\":\"$4.99\"}"));
        // Called directly on the screen with a zero response code and the one-item list; no
        // billing connection is made.
        screen.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), answer);
        assertEquals("Yearly plan: $4.99/year", ((TextView) screen.findViewById(R.id.year_sub_textview)).getText().toString());
        assertEquals("Yearly plan: $4.99/year", ((TextView) Robolectric.buildActivity(PrimeActivityNew.class).setup().get()
                .findViewById(R.id.year_sub_textview)).getText().toString());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }
}
