package layer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.p.launcher.Launcher;
import com.tortadex.edit.EditActivity;
import com.tortadex.gif.GifItem;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import wa.PickRegistry;
import wa.PickRequest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class LayerEditorTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void layersAreAddedSelectedConfiguredAndDeletedToTheLast() {
        GdxNativesLoader.disableNativesLoading = true; // the render host's libGDX: no natives here
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            if (launcher.getString(R.string.edit_title).equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
            }
        }
        Intent started = shadowOf(launcher).getNextStartedActivity();
        EditActivity a = Robolectric.buildActivity(EditActivity.class, started).setup().visible().get();

        // Two picked gifs replace the background layer.
        GifPickCallback gifs = new GifPickCallback(a);
        PickRegistry.pickRequests.put(a, new PickRequest(gifs));
        gifs.onActivityResult(Arrays.asList(Uri.parse("content://media/1.gif"), Uri.parse("content://media/2.gif")));
        assertEquals(2, a.items.size());
        GifItem first = (GifItem) a.items.get(0);
        GifItem second = (GifItem) a.items.get(1);

        a.findViewById(R.id.add_photo).performClick();
        idle();
        LayerConfigSheet sheet = (LayerConfigSheet) a.getSupportFragmentManager().findFragmentByTag("bottomCfg");
        assertEquals(first, sheet.currentItem);
        assertFalse(sheet.rootView.findViewById(R.id.frame_times).isEnabled());
        RecyclerView rows = sheet.rootView.findViewById(R.id.layer_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 100);
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(1).findViewById(R.id.iv).performClick();
        assertEquals(second, sheet.currentItem);
        ((SeekBar) sheet.rootView.findViewById(R.id.alpha_seekbar)).setProgress(40);
        assertEquals(0.4f, second.alpha, 0.001f);
        assertEquals(1.0f, first.alpha, 0.001f);

        // Deleting the current layer selects the one before it; deleting the last leaves none.
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(first, sheet.currentItem);
        assertEquals(Arrays.asList(first), sheet.items);
        rows.layout(0, 0, 1000, 100);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        assertNull(sheet.currentItem);
        assertEquals(0, sheet.layers.size());
    }
}
