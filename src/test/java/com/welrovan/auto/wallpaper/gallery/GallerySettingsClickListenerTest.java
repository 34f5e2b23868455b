package com.welrovan.auto.wallpaper.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

    @Test
    public void theMenuShowsOrRemovesTheSelectedPhoto() throws Exception {
        GallerySettingsActivity activity = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        ContentValues row = new ContentValues();
        row.put("uri", "content://media/1");
        long id = GalleryDatabase.getInstance(activity).getWritableDatabase().insert("chosen_photos", null, row);
        ChosenPhotoDao dao = GalleryDatabase.getInstance(activity).chosenPhotoDao();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();

        activity.multiSelectionController.selectedItemIds.add(id);
        menu.performIdentifierAction(R.id.action_force_now, 0);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ChosenPhoto.getContentUri(id), service.getParcelableExtra("com.welrovan.auto.wallpaper.gallery.extra.FORCE_URI"));
        assertEquals(activity.getString(R.string.gallery_temporary_force_image), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.multiSelectionController.selectedItemIds.isEmpty());

        activity.multiSelectionController.selectedItemIds.add(id);
        menu.performIdentifierAction(R.id.action_remove, 0);
        for (int i = 0; i < 100 && !dao.getChosenPhotos(List.of(id)).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(dao.getChosenPhotos(List.of(id)).isEmpty());
        assertTrue(activity.multiSelectionController.selectedItemIds.isEmpty());
    }
}
