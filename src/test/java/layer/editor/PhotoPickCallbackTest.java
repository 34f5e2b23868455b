/*
 * Checks how one picked photo changes a layer list that holds a background and an effect. Media is
 * the ContentProvider registered under "media.test", both here and by LayerEditorTest.openEditor.
 * The test builds EditActivity without a Launcher intent, replaces its items, and reuses
 * LayerEditorTest.pick to click the button and answer the picker.
 */
package layer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tortadex.BackgroundItem;
import com.tortadex.LiveEffectItem;
import com.tortadex.edit.EditActivity;
import com.tortadex.photo.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
public class PhotoPickCallbackTest {
    // Answers the _data column with the path named by the uri's last segment ("none" for empty), or the uri's path when it is a file.
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only a _data column and a single row, so the projection, selection
            // and sort the caller passes are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            String name = uri.getLastPathSegment();
            // a uri whose path is a real file's answers that path
            String path = new java.io.File(uri.getPath()).isFile() ? uri.getPath() : "/sdcard/" + name;
            cursor.addRow(new Object[]{"none".equals(name) ? "" : path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/png, gif uris included.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives no uri, and delete and update change zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedPhotoReplacesTheBackgroundLayer() {
        // This must be set before EditActivity creates its libGDX render host.
        com.badlogic.gdx.utils.GdxNativesLoader.disableNativesLoading = true;
        Robolectric.setupContentProvider(Media.class, "media.test");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        LiveEffectItem snow = new LiveEffectItem("snow");
        // The list is replaced after setup, with the background first and the snow effect second.
        activity.items = new ArrayList<>(Arrays.asList(new BackgroundItem(), snow));
        // An answer with no usable path must add no layer and mark nothing changed.
        LayerEditorTest.pick(activity, com.welrovan.plauncher.R.id.add_wallpaper, "content://media.test/none");
        assertEquals(2, activity.items.size());
        assertFalse(activity.hasChanges);

        // The photo takes the background's place: the count stays 2, snow moves to index 0, and
        // the photo goes to index 1.
        LayerEditorTest.pick(activity, com.welrovan.plauncher.R.id.add_wallpaper, "content://media.test/sea.png");
        assertEquals(2, activity.items.size());
        assertEquals(snow, activity.items.get(0));
        PhotoItem photo = (PhotoItem) activity.items.get(1);
        assertEquals("/sdcard/sea.png", photo.filePath);
        // A photo picked this way is not editable.
        assertFalse(photo.editable);
        assertTrue(activity.hasChanges);
        // shownItems must have equal contents but be a separate list object.
        assertEquals(activity.items, activity.shownItems);
        assertNotSame(activity.items, activity.shownItems);
    }
}
