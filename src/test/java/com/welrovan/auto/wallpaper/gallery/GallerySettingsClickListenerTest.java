/*
 * Exercises the gallery wallpaper settings screen. It covers opening the screen from the Launcher,
 * the add button's document picker, the storage-permission button, and the import dialog that
 * lists photo apps. The last test feeds two PNGs through a picker result and waits on background
 * threads with settle. It then checks the grid's layout and padding, the gallery becoming the
 * selected source, selection, and the "Show now" action reaching the lock screen through
 * GalleryArtSource and RecordingWallpaperManager, followed by removal. GalleryDatabase and
 * MuzeiDatabase last for the whole process, so that test empties both at the end for whatever runs
 * next.
 */
package com.welrovan.auto.wallpaper.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.auto.wallpaper.MuzeiWallpaperService;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Set;

import testing.RecordingWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class GallerySettingsClickListenerTest {
    @Test
    public void addOpensThePhotoChooserAndPermissionIsAskedUntilRefused() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        // Keeps the last entry labelled "Gallery wallpapers", or entry 0 if none matches.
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
        // The add button opens the document picker for any image type.
        assertEquals("image/*", chooser.getType());

        activity.findViewById(R.id.permission_button).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The permission button requests READ_EXTERNAL_STORAGE alone, under request code 3.
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Refused once: later clicks ask no more.
        activity.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        activity.findViewById(R.id.permission_button).performClick();
        // The latest request is still the same object, so the refusal stopped any new request.
        assertSame(request, shadow.getLastRequestedPermission());
    }

    @Test
    public void importListsThePhotoAppsAndOpensTheOneClicked() throws Exception {
        GallerySettingsActivity activity = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        // Registers a photo app whose activity answers GET_CONTENT for images, so the import
        // dialog has exactly one app to list.
        ComponentName photos = new ComponentName("com.example.photos", "com.example.photos.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(photos);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(photos, filter);

        activity.findViewById(R.id.import_button).performClick();
        // Idling lets the dialog fragment's transaction commit before it is looked up by its
        // "import" tag.
        shadowOf(Looper.getMainLooper()).idle();
        ListView apps = ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("import")).getDialog()).getListView();
        assertEquals(1, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        assertEquals(photos, shadowOf(activity).getNextStartedActivityForResult().intent.getComponent());
    }

    // Waits for the screen's task thread and the lock-screen observer's thread.
    private static void settle(java.util.function.BooleanSupplier done) throws Exception {
        // Polls up to 1000 rounds of 20 ms, about 20 seconds, idling the main looper after each
        // sleep so results posted from those threads are delivered.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void chosenPhotosAreStoredShownSelectedSentToTheLockScreenAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MuzeiWallpaperService> wallpaper = Robolectric.buildService(MuzeiWallpaperService.class).create(); // the auto wallpaper runs
        GallerySettingsActivity activity = testing.EffectScreens.open("Gallery wallpapers", GallerySettingsActivity.class);
        ClipData clip = null;
        // Writes two 4x4 PNGs to the cache and packs their file URIs into one ClipData, the form a
        // multi-pick result takes.
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (clip == null) {
                clip = ClipData.newRawUri("photos", Uri.fromFile(file));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
        }
        activity.findViewById(R.id.add_fab).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
        // Delivering the result imports the photos off the main thread, so the test waits until
        // the live list holds both.
        settle(() -> activity.chosenPhotos.getValue().size() == 2);
        RecyclerView grid = activity.findViewById(R.id.photo_grid);
        // Measuring and laying out at 1000x1000 makes the RecyclerView create its children so they
        // can be counted.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(2, grid.getChildCount());
        // The grid is padded by its spacing, and at the bottom by the add button's space too.
        grid.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        // Empty insets add nothing, so each padding equals the dimension values alone.
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.gallery_chosen_photo_grid_spacing);
        assertEquals(spacing, grid.getPaddingLeft());
        assertEquals(spacing + activity.getResources().getDimensionPixelSize(R.dimen.gallery_fab_space), grid.getPaddingBottom());
        // The gallery became the selected source, which the source chooser checks.
        ListView sources = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.choose_source_fragment).getView();
        settle(() -> sources.getCount() == 1 && sources.getCheckedItemPosition() == 0);

        // Clicking the first photo starts a selection containing only that photo's id.
        long first = activity.chosenPhotos.getValue().get(0).id;
        grid.getChildAt(0).performClick();
        assertEquals(Set.of(first), activity.multiSelectionController.selectedItemIds);
        // The add button hides while photos are selected (ClickDispatcher 4's animation, then gone).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.fab.getVisibility());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // "Show now" is a toolbar action that starts GalleryArtSource. The test builds the service
        // from that start intent, runs one command by hand, then waits until a lock-screen
        // wallpaper is recorded.
        menu.performIdentifierAction(R.id.action_force_now, 0);
        Robolectric.buildService(GalleryArtSource.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        settle(() -> RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_LOCK));
        // Show now resets the selection, and the add button is back.
        assertEquals(View.VISIBLE, activity.fab.getVisibility());

        // A long click selects the first photo again, ahead of the remove action.
        grid.getChildAt(0).performLongClick();
        menu.performIdentifierAction(R.id.action_remove, 0);
        settle(() -> activity.chosenPhotos.getValue().size() == 1);
        // The photo left is the other one, and the removed photo's file is gone from storage.
        assertTrue(activity.chosenPhotos.getValue().get(0).id != first);
        assertTrue(!ChosenPhotoDao.getFile(app, first).exists());
        // With the selection cleared, the overlay is hidden and the add button is shown again.
        assertEquals(View.INVISIBLE, activity.overlayView.getVisibility());
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
        wallpaper.destroy();
        // The databases outlive the test (one per process): leave them empty for the next.
        GalleryDatabase.getInstance(app).getWritableDatabase().delete("chosen_photos", null, null);
        // Room's clearAllTables does not run on the main thread, so it is called on a separate
        // thread that the test joins.
        Thread clear = new Thread(() -> MuzeiDatabase.getInstance(app).clearAllTables());
        clear.start();
        clear.join();
    }
}
