/*
 * Opens the about screen and checks that, once it is visible and the looper idles, the animated
 * logo fragment's view is attached and in state 1. It also checks that the version text ends with
 * "1.0", that the link click starts an activity for the project page, and that the up button
 * finishes the screen.
 */
package com.welrovan.auto.wallpaper.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void theLogoAnimatesTheLinkOpensThePageAndUpLeaves() {
        // visible() attaches the window; without it the logo view's attached check could not pass.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the animated logo sits in its fragment, started once the screen shows
        AnimatedMuzeiLogoFragment logo = (AnimatedMuzeiLogoFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.animated_logo_fragment);
        assertTrue(logo.logoView.isAttachedToWindow());
        assertEquals(1, logo.logoView.state);
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.about_version)).getText().toString().endsWith("1.0"));

        screen.findViewById(R.id.about_link).performClick();
        assertEquals(Uri.parse("https://www.androidexperiments.com/experiment/muzei"),
                shadowOf(screen).getNextStartedActivity().getData());

        // The up control finishes the activity instead of starting another.
        screen.findViewById(R.id.about_up).performClick();
        assertTrue(screen.isFinishing());
    }
}
