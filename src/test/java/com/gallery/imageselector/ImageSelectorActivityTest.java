/*
 * Robolectric test of the image picker: it inserts three images into MediaStore under two folders
 * and opens the screen with a limit of two picks. The test checks each folder's count, then checks
 * that the grid shows the clicked folder's images. It then checks that a third pick is refused
 * with a toast while both selection lists stay at two. The layout and text helpers idle the looper
 * and lay out the lists so their rows exist before being read.
 */
package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {
    @Test
    public void listsFoldersWithCountsAndStopsMultiSelectAtTheLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without read permission for images the screen would have no images to list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Two images in DCIM and one in Pictures.
        String[][] rows = {{"a.jpg", "DCIM/"}, {"s.png", "Pictures/"}, {"b.jpg", "DCIM/"}};
        for (int i = 0; i < rows.length; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, rows[i][0]);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, rows[i][1]);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The selection list is static and outlives a single screen, so it is emptied first.
        ImageSelectorActivity.selectedImages.clear();

        Intent intent = new Intent(app, ImageSelectorActivity.class).putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, 2);
        ImageSelectorActivity screen = Robolectric.buildActivity(ImageSelectorActivity.class, intent).setup().visible().get();
        // Folders load off the main thread; the test polls up to 200 times, 10 ms apart, until the
        // adapter is set.
        for (int i = 0; i < 200 && screen.folderAdapter == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView folders = screen.findViewById(R.id.rv_folder);
        RecyclerView grid = screen.findViewById(R.id.rv_image);
        layout(folders, grid);
        // The folders by bucket, each with its count; the grid lists the first folder's images.
        int dcim = text(folders, 0, R.id.tv_folder_name).equals("DCIM") ? 0 : 1;
        // The count text is plural for 2 and singular for 1.
        assertEquals("DCIM 2 pictures", text(folders, dcim, R.id.tv_folder_name) + " " + text(folders, dcim, R.id.tv_folder_size));
        assertEquals("Pictures 1 picture", text(folders, 1 - dcim, R.id.tv_folder_name) + " " + text(folders, 1 - dcim, R.id.tv_folder_size));
        folders.getChildAt(dcim).performClick();
        layout(folders, grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // "2/2" reads as picks made over the limit.
        assertEquals("2/2", ((TextView) screen.findViewById(R.id.image_count)).getText().toString());

        folders.getChildAt(1 - dcim).performClick();
        layout(folders, grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // The third pick, made in another folder, is refused, and neither selection list grows.
        assertEquals("You can select at most 2 pictures", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ImageSelectorActivity.selectedImages.size());
        assertEquals(2, screen.chosenImages.size());
    }

    /**
     * Idles pending work, then measures and lays out each list at 1080×1920 so its rows exist; it
     * is called again after each folder click because the grid's contents change.
     */
    private static void layout(RecyclerView... views) {
        ShadowLooper.idleMainLooper();
        for (RecyclerView v : views) {
            v.measure(1080, 1920);
            v.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * Reads the text of one view in an already laid-out row; the row must be a current child of
     * the list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
