/*
 * Starts the Launcher under Robolectric and drives the compose clock widget that sits first in its
 * widget strip. A click on the clock background starts nothing, while a click on the frame photo
 * asks for an image with ACTION_GET_CONTENT. The test then serves a small PNG through the shadow
 * content resolver and feeds a successful result back, checking that the photo view ends up with a
 * drawable.
 */
package com.p.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.p.launcher.Launcher;
import com.p.launcher.welcomeguide.QuickSettingActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class ClockWeatherClickListenerTest {
    @Test
    public void theLaunchersComposeClockShowsThePhotoPickedFromItsPhotoFrame() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The cast expects the compose clock widget at index 0 of the strip; any other view there
        // fails with a ClassCastException before an assertion runs.
        ComposeClockWeatherWidgetView widget = (ComposeClockWeatherWidgetView) ((ViewGroup) launcher.findViewById(R.id.widget_strip)).getChildAt(0);
        assertEquals(QuickSettingActivity.sComposeClockWidgetId, widget.getWidgetId());

        // No clock app here: the clock click starts nothing.
        widget.findViewById(R.id.clock_view_bg).performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());

        ImageView photo = widget.findViewById(R.id.frame_photo);
        photo.performClick();
        // The pick is started for a result, so it is read from the result queue; its intent is
        // what receiveResult below uses to route the answer back.
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri uri = Uri.parse("content://media/photo/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 ARGB bitmap compressed to PNG gives bytes that decode to a real image, so the
        // photo view has something to load.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow resolver hands out this stream when the uri is opened through the launcher's
        // content resolver.
        shadowOf(launcher.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // receiveResult matches the pick intent to its request code and calls the launcher's
        // onActivityResult with RESULT_OK and the uri as data.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(photo.getDrawable());
    }
}
