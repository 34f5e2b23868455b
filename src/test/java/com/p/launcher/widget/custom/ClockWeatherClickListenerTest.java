package com.p.launcher.widget.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.p.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ClockWeatherClickListenerTest {
    @Test
    public void thePhotoClickPicksAnImageThatBecomesTheWidgetsFramePhoto() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ComposeClockWeatherWidgetView widget = new ComposeClockWeatherWidgetView(launcher);
        widget.setWidgetId(5);

        // No clock app here: the clock click starts nothing.
        new ClockWeatherClickListener(widget, 0).onClick(widget);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        new ClockWeatherClickListener(widget, 1).onClick(widget);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri photo = Uri.parse("content://media/photo/1");
        byte[] bytes = {1, 2, 3};
        shadowOf(launcher.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(bytes, Files.readAllBytes(ColorWidgetBean.Companion.getWidgetPhoto(launcher, 5).toPath()));
    }
}
