package com.welrovan.auto.wallpaper.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GallerySettingsClickListenerTest {
    @Test
    public void addOpensThePhotoChooserAndPermissionIsAskedUntilRefused() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        int entry = 0;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if ("Gallery wallpapers".equals(entries.getAdapter().getItem(i))) entry = i;
        }
        entries.performItemClick(null, entry, entry);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        GallerySettingsActivity activity = Robolectric.buildActivity(GallerySettingsActivity.class, started).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.add_fab).performClick();
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, chooser.getAction());
        assertEquals("image/*", chooser.getType());

        activity.findViewById(R.id.permission_button).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Refused once: later clicks ask no more.
        activity.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        activity.findViewById(R.id.permission_button).performClick();
        assertSame(request, shadow.getLastRequestedPermission());
    }
}
