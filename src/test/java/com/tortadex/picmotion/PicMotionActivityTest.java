package com.tortadex.picmotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class PicMotionActivityTest {
    @Test
    public void theSpeedBarSetsTheMotionAndIsSavedWhenReleased() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            if (launcher.getString(R.string.pic_motion_title).equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
            }
        }
        Intent started = shadowOf(launcher).getNextStartedActivity();
        PicMotionActivity a = Robolectric.buildActivity(PicMotionActivity.class, started).setup().get();
        SeekBar bar = a.binding.speedSeekBar;
        assertEquals(5000, bar.getProgress());

        // A faster bar means a shorter motion; the play bar runs 80% of it.
        bar.setProgress(8000);
        assertEquals(12000, a.binding.motionView.renderer.animator.durationMs);
        assertEquals(9600, a.binding.playView.duration);
        assertEquals(15000, PreferenceManager.getDefaultSharedPreferences(a).getInt("pref_pic_motion_speed_time", 15000));
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(12000, PreferenceManager.getDefaultSharedPreferences(a).getInt("pref_pic_motion_speed_time", 15000));

        PicMotionActivity again = Robolectric.buildActivity(PicMotionActivity.class, started).setup().get();
        assertEquals(8000, again.binding.speedSeekBar.getProgress());
    }
}
