/*
 * Checks that LiuDigtalClock fills its calendar text when a date-changed broadcast arrives while
 * the clock is attached. After the clock is removed from its parent, wallpaper and timezone
 * broadcasts leave the text untouched. The notifier receivers are reset first so the clock
 * registers with this test's application.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class LiuDigtalClockTest {
    @Test
    public void anAttachedClockShowsTheDateWhenItChangesAndStopsListeningWhenDetached() {
        // The hubs register once per process; this test's application is a new one.
        app.nav.TimeChangeNotifier.receiver = null;
        app.nav.WallpaperChangeNotifier.receiver = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiuDigtalClock clock = new LiuDigtalClock(activity);
        activity.setContentView(clock);
        ShadowLooper.idleMainLooper();
        // Attaching alone leaves the calendar text empty; the text is filled in by a broadcast.
        assertEquals("", clock.calendarTv.getText().toString());

        activity.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        ShadowLooper.idleMainLooper();
        // The expected text comes from the clock's own getCalendarText, so the test does not
        // depend on the current date.
        assertEquals(LiuDigtalClock.getCalendarText(clock), clock.calendarTv.getText().toString());

        ((android.view.ViewGroup) clock.getParent()).removeView(clock);
        // Cleared after detaching, so any later update would show up as nonempty text.
        clock.calendarTv.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("", clock.calendarTv.getText().toString());
    }
}
