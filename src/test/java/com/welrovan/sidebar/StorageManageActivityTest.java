/*
 * Opens the storage screen with fixed stats for the data directory and checks the figures shown by
 * its header, ring, storage card and memory card. It then checks that tapping the memory card's
 * used text leads to the internal-storage settings. The storage text is filled asynchronously, so
 * the test polls the main looper until it appears.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.os.Looper;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageManageActivityTest {
    @Test
    public void storageScreenAndCardsShowTheDataPartition() throws Exception {
        // 4096-byte blocks: 1,000,000 in all, 50,000 available (5% free, 95% used)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 50_000, 50_000);
        StorageManageActivity screen = testing.EffectScreens.open(RuntimeEnvironment.getApplication().getString(R.string.storage_title), StorageManageActivity.class);
        // Polls up to 100 times, sleeping 20 ms and idling the main looper each round, about two
        // seconds in all, until the storage text is filled. If it never is, the assertion below
        // fails on the empty text.
        for (int i = 0; i < 100 && screen.storageText.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 50,000 * 4096 bytes = 0.19 GiB
        assertEquals("0.2", screen.storageText.getText().toString());
        assertTrue(screen.installedAppsText.getText().toString().endsWith("apps installed"));
        // The ring sweeps 95% of 360 degrees, which is 342.
        assertEquals(342, screen.ringDrawable.sweepAngle);

        // storage card: 342 degrees is above 270, so the wedge takes the low colour
        assertEquals(342, screen.storageCard.storageImage.progressAngle);
        assertEquals(screen.getResources().getColor(R.color.battery_low_color), screen.storageCard.storageImage.paint.getColor());
        assertEquals("195.3 MB", screen.storageCard.availedStorageText.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.sidebar_card_text_color), screen.storageCard.availedStorageText.getCurrentTextColor());

        // memory card: used / total, and a bar at 9500 of 10000 in red
        assertEquals("3.6 GB", screen.memoryCard.binding.usedText.getText().toString());
        assertEquals("/ 3.8 GB", screen.memoryCard.binding.totalText.getText().toString());
        ClipDrawable bar = (ClipDrawable) ((LayerDrawable) screen.memoryCard.binding.usedBarImage.getDrawable())
                .findDrawableByLayerId(android.R.id.progress);
        // A ClipDrawable's level runs from 0 to 10000, so 9500 draws the bar 95% full.
        assertEquals(9500, bar.getLevel());

        screen.memoryCard.binding.usedText.performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // The settings intent may arrive wrapped in a chooser, in which case the intent inside it
        // is checked.
        if (Intent.ACTION_CHOOSER.equals(settings.getAction())) {
            settings = settings.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", settings.getAction());
    }
}
