package com.welrovan.auto.wallpaper.settings;

import static org.junit.Assert.assertTrue;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void theUpButtonLeaves() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // the animated logo sits in its fragment
        assertTrue(((com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.animated_logo_fragment)).logoView.isAttachedToWindow());
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.about_version)).getText().toString().endsWith("1.0"));
        screen.findViewById(R.id.about_up).performClick();
        assertTrue(screen.isFinishing());
    }
}
