/*
 * Opens the pic motion screen the way the Launcher does, by clicking its titled entry, then drives
 * the activity through its view binding. The tests cover picking a picture through
 * ACTION_GET_CONTENT, a picked file that no longer exists, placing a motion point by touch, and
 * cancelling a pick. They also cover the speed bar, whose value sets the motion's duration and is
 * written to shared preferences once the touch ends. The start helper returns the launcher's
 * started intent, so each test builds PicMotionActivity with it.
 */
package com.tortadex.picmotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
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

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class PicMotionActivityTest {
    /**
     * Clicks each entry of the launcher's list whose item equals the pic motion title, then
     * returns the next activity the launcher started, or null when no entry matched.
     */
    private static Intent start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            if (launcher.getString(R.string.pic_motion_title).equals(entries.getAdapter().getItem(i))) {
                // performItemClick needs no view here; the position and id are both the entry's
                // index.
                entries.performItemClick(null, i, i);
            }
        }
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void aPickedPictureIsShownAndTakesMotionPoints() throws Exception {
        // The activity is built from the launcher's intent, so it starts with whatever extras the
        // entry click put in.
        PicMotionActivity a = Robolectric.buildActivity(PicMotionActivity.class, start()).setup().get();
        a.binding.pickButton.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File picture = new File(a.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x20 PNG is written to the cache folder, and the file uri below points at it.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TextureCoordinateView view = a.binding.textureView;
        assertTrue(a.imageLoaded);
        // The view shares the activity's bitmap instance rather than a copy.
        assertSame(a.bitmap, view.bitmap);
        // With a picture loaded, the pick button and hint are hidden.
        assertEquals(View.GONE, a.binding.pickButton.getVisibility());
        assertEquals(View.GONE, a.binding.hintView.getVisibility());

        // A tap in the middle of the fitted picture places a point there, selected.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        assertEquals(1, view.points.size());
        assertSame(view.selectedPoint, view.points.get(0));
        // Point coordinates are fractions of the fitted picture, so the centre tap gives 0.5 on
        // both axes within 0.01.
        assertEquals(0.5f, view.selectedPoint.x, 0.01f);
        assertEquals(0.5f, view.selectedPoint.y, 0.01f);

        // Cancelling the pick closes the screen.
        a.binding.pickButton.performClick();
        // RESULT_CANCELED with null data is replayed for the second pick's request.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPickedPictureThatIsGoneLeavesThePickButtonToPickAnother() {
        PicMotionActivity a = Robolectric.buildActivity(PicMotionActivity.class, start()).setup().get();
        a.binding.pickButton.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picture was deleted before the result came back.
        File gone = new File(a.getCacheDir(), "gone.png");
        // The uri points at a file that was never created, so loading fails.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        // The failed load leaves imageLoaded false and keeps the pick button and hint visible for
        // another try.
        assertTrue(!a.imageLoaded);
        assertEquals(View.VISIBLE, a.binding.pickButton.getVisibility());
        assertEquals(View.VISIBLE, a.binding.hintView.getVisibility());
    }

    @Test
    public void theSpeedBarSetsTheMotionAndIsSavedWhenReleased() {
        Intent started = start();
        PicMotionActivity a = Robolectric.buildActivity(PicMotionActivity.class, started).setup().get();
        SeekBar bar = a.binding.speedSeekBar;
        // A fresh screen starts the bar at 5000.
        assertEquals(5000, bar.getProgress());

        // A faster bar means a shorter motion; the play bar runs 80% of it.
        bar.setProgress(8000);
        // Progress 8000 gives a 12000 ms motion; the play view runs 80 percent of it, 0.8 × 12000
        // = 9600 ms.
        assertEquals(12000, a.binding.motionView.renderer.animator.durationMs);
        assertEquals(9600, a.binding.playView.duration);
        // Nothing is written while the bar moves: reading with 15000 as the default still gives
        // 15000.
        assertEquals(15000, PreferenceManager.getDefaultSharedPreferences(a).getInt("pref_pic_motion_speed_time", 15000));
        // Ending the touch calls the listener's onStopTrackingTouch, which writes the current
        // 12000 ms under pref_pic_motion_speed_time.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(12000, PreferenceManager.getDefaultSharedPreferences(a).getInt("pref_pic_motion_speed_time", 15000));

        // A new screen from the same intent reads the saved 12000 ms back as progress 8000.
        PicMotionActivity again = Robolectric.buildActivity(PicMotionActivity.class, started).setup().get();
        assertEquals(8000, again.binding.speedSeekBar.getProgress());
    }
}
