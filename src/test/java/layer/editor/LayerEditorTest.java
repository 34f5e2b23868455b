package layer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.p.launcher.Launcher;
import com.tortadex.edit.EditActivity;
import com.tortadex.gif.GifItem;
import com.tortadex.photo.PhotoItem;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class LayerEditorTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor as the Launcher's "Live effect editor" entry opens it. */
    static EditActivity openEditor() {
        GdxNativesLoader.disableNativesLoading = true; // the render host's libGDX: no natives here
        Robolectric.setupContentProvider(PhotoPickCallbackTest.Media.class, "media.test");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            if (launcher.getString(R.string.edit_title).equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
            }
        }
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, started).setup().visible().get();
    }

    /** Clicks the button and answers the picker it opens with the uri. */
    static void pick(EditActivity a, int button, String uri) {
        a.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(a);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        idle();
    }

    @Test
    public void pickedPhotosAndGifsBecomeLayersOfTheStripAndTheSheetDeletesFromTheEditor() {
        EditActivity a = openEditor();
        View layersButton = a.findViewById(R.id.add_photo);
        assertEquals(View.GONE, layersButton.getVisibility());
        pick(a, R.id.add_wallpaper, "content://media.test/sea.png");
        pick(a, R.id.add_wallpaper, "content://media.test/sky.png");
        pick(a, R.id.add_gif, "content://media.test/1.gif");
        assertEquals(3, a.items.size());
        assertEquals("/sdcard/sky.png", ((PhotoItem) a.items.get(1)).filePath);
        assertEquals(Uri.parse("content://media.test/1.gif"), ((GifItem) a.items.get(2)).uri);
        // The strip shows one view per layer; a click on one reaches the editor.
        assertEquals(3, a.effectContainerView.getChildCount());
        a.effectContainerView.getChildAt(2).performClick();
        assertTrue(a.selectedItems.contains(a.items.get(2)));

        assertEquals(View.VISIBLE, layersButton.getVisibility());
        layersButton.performClick();
        idle();
        LayerConfigSheet sheet = (LayerConfigSheet) a.getSupportFragmentManager().findFragmentByTag("bottomCfg");
        RecyclerView rows = sheet.rootView.findViewById(R.id.layer_rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 100);
        assertEquals(3, rows.getChildCount());
        Object first = a.items.get(0);
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(2, a.items.size());
        assertTrue(!a.items.contains(first));
        assertEquals(2, a.effectContainerView.getChildCount());
    }

    @Test
    public void saveAddsTheLayersToMineAndSetAppliesThem() {
        EditActivity a = openEditor();
        pick(a, R.id.add_wallpaper, "content://media.test/sea.png");
        assertEquals(View.GONE, a.setWallpaperView.getVisibility());
        a.findViewById(R.id.save).performClick();
        String config = a.wallpaperItem.config;
        List layers = LiveEffectUtils.loadEffectsFromConfig(a, config, a.wallpaperItem.name);
        assertEquals("/sdcard/sea.png", ((PhotoItem) layers.get(0)).filePath);
        // found on the mine page
        assertTrue(BackgroundTaskRunner.getPrefs(a).getString("pref_mine_wallpaper_data", "").contains(a.wallpaperItem.name));
        assertTrue(com.gallerio.compat.ParallaxWallpaperActivity.mineWallpaperList.contains(a.wallpaperItem));

        a.setWallpaperView.performClick();
        assertEquals(config, BackgroundTaskRunner.getPrefs(a).getString("pref_current_config", null));
        assertEquals(new android.content.ComponentName(a, com.tortadex.wallpaper.LiveEffectWallpaperService.class), shadowOf(a)
                .getNextStartedActivity().getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void previewAndHideAllHideTheControlsUntilTheWallpaperIsTapped() {
        EditActivity a = openEditor();
        a.findViewById(R.id.preview).performClick();
        assertEquals(View.GONE, a.previewGroup.getVisibility());
        assertEquals(View.VISIBLE, a.wallpaperPreviewBg.getVisibility());
        a.wallpaperPreviewBg.performClick();
        assertEquals(View.VISIBLE, a.previewGroup.getVisibility());
        a.hideAllView.performClick();
        assertEquals(View.GONE, a.previewGroup.getVisibility());
    }

    @Test
    public void theRenderHostTakesTheTouchesAndItsSceneTheLayers() {
        EditActivity a = openEditor();
        assertSame(a.renderHost, a.getSupportFragmentManager().findFragmentById(R.id.render_host));
        assertSame(a.renderHost, Gdx.input.getInputProcessor());
        assertSame(a.renderHost.inputMultiplexer, a.layerListener);
        // Layers loaded in the background end the loading view.
        a.setLoading(true);
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        new app.iconpack.TaskRunnable(8, a, new java.util.ArrayList<>()).run();
        assertEquals(View.GONE, a.loadingView.getVisibility());
    }
}
