/*
 * Walks the video-clip feature from the Launcher entry list, through the permission request and
 * the system chooser, into VideoClipActivity, then checks its trimming state. The clip screen
 * reads the video length through MediaMetadataRetriever, so the test registers a 60000 ms duration
 * for the picked URI before building the screen. Later steps drive the frame strip's scrolling,
 * the range callback, and the export button, whose outcome depends on the clip length.
 */
package com.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoClipTest {
    @Test
    public void aPickedVideoOpensTheClipScreenWithItsFirst30Seconds() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView list = launcher.findViewById(R.id.entries);
        int entry = 0;
        while (!"Video clip".equals(list.getAdapter().getItem(entry))) entry++;
        list.performItemClick(null, entry, entry);
        Intent start = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();

        // asking first: no permission yet, so it is requested; once granted the picker opens
        main.findViewById(R.id.request_video).performClick();
        // With no media permission yet, the click requests it under code 1002 instead of opening
        // the picker.
        assertEquals(1002, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // The permission is granted in the shadow and the result is delivered by hand, and that
        // result is what opens the chooser.
        main.onRequestPermissionsResult(1002, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Uri video = Uri.parse("content://media/external/video/media/7");
        // Returning the picked URI from the chooser must start VideoClipActivity.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(video));
        Intent clip = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());

        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        VideoClipActivity screen = Robolectric.buildActivity(VideoClipActivity.class, clip).setup().get();
        // For a 60000 ms video the initial clip covers the first 30000 ms.
        assertEquals(60000L, screen.videoDurationMs);
        assertEquals(0L, screen.clipStartMs);
        assertEquals(30000L, screen.clipEndMs);

        // The frame strip: ten 3 s frames to the width, 20 in all; scrolling it moves the range by the time scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        ClipContainer strip = screen.getBinding().clipContainer;
        assertEquals(20, strip.getThumbnailPaths().size());
        // The first scroll only settles the list; the range read right after it becomes the
        // baseline, so only the second scroll's shift is compared.
        strip.getThumbnailList().scrollBy(strip.getThumbnailWidth(), 0);
        long from = screen.clipStartMs, to = screen.clipEndMs;
        strip.getThumbnailList().scrollBy(4 * strip.getThumbnailWidth(), 0);
        // Four thumbnails at 3000 ms each make 12000 ms, so both ends move by 12000 ms, allowing 1
        // ms for rounding.
        assertEquals(from + 12000, screen.clipStartMs, 1);
        assertEquals(to + 12000, screen.clipEndMs, 1);
        // Range fractions are taken of the 60000 ms video: 0.1 gives 6000 ms and 0.3 gives 18000
        // ms.
        screen.onRangeChanged(0.1f, 0.3f, true);
        assertEquals(6000L, screen.clipStartMs);
        assertEquals(18000L, screen.clipEndMs);
        screen.getBinding().fitScreen.performClick();
        assertTrue(screen.fitScreen);

        // Export: a clip outside 3 to 30 s only gets the message; a valid one starts behind the loading views.
        screen.onRangeChanged(0.1f, 0.7f, true);
        screen.getBinding().export.performClick();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals("The clip must last 3 to 30 seconds", message.getText().toString());
        assertEquals(View.GONE, screen.getBinding().loadingMask.getVisibility());
        // Back to 6000 to 18000 ms, a 12000 ms clip within the allowed range, so export now shows
        // the loading mask.
        screen.onRangeChanged(0.1f, 0.3f, true);
        screen.getBinding().export.performClick();
        assertEquals(View.VISIBLE, screen.getBinding().loadingMask.getVisibility());
        screen.dismissLoading();
        assertEquals(View.GONE, screen.getBinding().loadingMask.getVisibility());
        screen.getBinding().back.performClick();
        assertTrue(screen.isFinishing());
    }
}
