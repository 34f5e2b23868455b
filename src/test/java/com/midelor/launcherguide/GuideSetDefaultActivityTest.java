/*
 * Checks the set-default guide screen under Robolectric. After one second of main-looper time, the
 * hint animation has shrunk the desktop preview to 0.6 scale, shown the content and hint, and left
 * the foreground clear. Ten more seconds use up every repeat. A click on the set-default button
 * then starts the system home-settings action.
 */
package com.midelor.launcherguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideSetDefaultActivityTest {
    @Test
    public void playsTheHintAndOpensTheHomeAppSettings() {
        GuideSetDefaultActivity screen = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        // Robolectric runs posted animation frames only as the paused main looper is idled, so
        // this moves the hint forward by exactly one second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0.6f, screen.guideView.desktopView.getScaleX(), 0.001f);
        assertEquals(1f, screen.contentView.getAlpha(), 0.001f);
        assertEquals(1f, screen.findViewById(R.id.guide_hint).getAlpha(), 0.001f);
        assertEquals(0f, screen.guideView.foregroundView.getAlpha(), 0.001f);
        // Each end replays the hint a second later, three plays in all.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Zero repeats left shows the replay chain has run to its end within the ten idle seconds.
        assertEquals(0, screen.guideView.remainingRepeats);
        screen.findViewById(R.id.guide_set_default).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
