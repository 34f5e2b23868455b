package com.p.ad.billing;

import static org.junit.Assert.assertTrue;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The prime screen's close button (ClickActionHandler kind 16) leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class PrimeCloseTest {
    @Test
    public void closeFinishesThePrimeScreen() {
        PrimeActivityNew screen = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }
}
