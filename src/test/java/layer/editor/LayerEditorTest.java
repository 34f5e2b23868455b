/*
 * Drives the layer editor end to end under Robolectric, with RecordingWallpaperManager standing in
 * for WallpaperManager in every test. openEditor opens EditActivity through the Launcher entry,
 * and pick answers its photo and gif pickers with content uris served by
 * PhotoPickCallbackTest.Media. The tests then check several things: the items list, the strip of
 * layer views, the layer sheet, saving to the mine list, applying through
 * LiveEffectWallpaperService, and reopening from the wallpaper grid. Every uri names the
 * "media.test" authority that openEditor registers, and PhotoPickCallbackTest reuses pick.
 */
package layer.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.Gdx;
import com.bumptech.glide.Glide;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.p.launcher.Launcher;
import com.tortadex.edit.EditActivity;
import com.tortadex.gif.GifItem;
import com.tortadex.photo.PhotoItem;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.LiveEffectWallpaperService;
import com.tortadex.wallpaper.WallpaperListActivity;
import com.welrovan.theme.store.livewallpaper.FrameWallpaperService;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.liveeffect.util.BackgroundTaskRunner;
import app.liveeffect.util.LiveEffectUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class LayerEditorTest {
    /**
     * Each test gets a fresh folder for the PNGs it writes, so photo paths differ from run to run.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearing it down after each test keeps one
        // test's loads and caches out of the next.
        Glide.tearDown();
    }

    /**
     * Runs every task queued on the main looper, so posted picker results and fragment
     * transactions take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor as the Launcher's "Live effect editor" entry opens it. */
    static EditActivity openEditor() {
        // It has to be set before EditActivity is built, and that happens at the end of this
        // method.
        GdxNativesLoader.disableNativesLoading = true; // the render host's libGDX: no natives here
        // The provider must be registered before any picker result is handled, because the editor
        // queries it for the picked uri's _data path.
        Robolectric.setupContentProvider(PhotoPickCallbackTest.Media.class, "media.test");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView entries = launcher.findViewById(R.id.entries);
        // Scans every entry and clicks each one whose label matches the edit title, and the
        // Launcher's start request is recorded instead of run.
        for (int i = 0; i < entries.getCount(); i++) {
            if (launcher.getString(R.string.edit_title).equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
            }
        }
        // Pops the intent the Launcher recorded, so EditActivity is built with the intent it was
        // sent.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // setup() runs create, start and resume, and visible() also attaches the decor view to the
        // window.
        return Robolectric.buildActivity(EditActivity.class, started).setup().visible().get();
    }

    /** Clicks the button and answers the picker it opens with the uri. */
    static void pick(EditActivity a, int button, String uri) {
        // The click comes first because it makes the editor call startActivityForResult, which the
        // shadow records for the next lines to read back.
        a.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(a);
        // The recorded request is answered with RESULT_OK and the uri as data. If the click
        // started nothing for a result, getNextStartedActivityForResult gives null and this line
        // throws.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        // Handling the result may post work, so this flushes it before the caller asserts.
        idle();
    }

    @Test
    public void pickedPhotosAndGifsBecomeLayersOfTheStripAndTheSheetDeletesFromTheEditor() {
        EditActivity a = openEditor();
        View layersButton = a.findViewById(R.id.add_photo);
        // The layers button stays hidden while nothing has been picked, and further down it must
        // be visible once three layers exist.
        assertEquals(View.GONE, layersButton.getVisibility());
        // No file /sea.png exists, so Media answers "/sdcard/sea.png", and the next asserts rely
        // on that.
        pick(a, R.id.add_wallpaper, "content://media.test/sea.png");
        pick(a, R.id.add_wallpaper, "content://media.test/sky.png");
        pick(a, R.id.add_gif, "content://media.test/1.gif");
        assertEquals(3, a.items.size());
        // Index 1 holds the second pick, which shows that items keep pick order: sea, sky, gif.
        assertEquals("/sdcard/sky.png", ((PhotoItem) a.items.get(1)).filePath);
        assertEquals(Uri.parse("content://media.test/1.gif"), ((GifItem) a.items.get(2)).uri);
        // The strip shows one view per layer; a click on one reaches the editor.
        assertEquals(3, a.effectContainerView.getChildCount());
        // Child 2 is the gif's view, and clicking it must select that same item in the editor.
        a.effectContainerView.getChildAt(2).performClick();
        assertTrue(a.selectedItems.contains(a.items.get(2)));

        assertEquals(View.VISIBLE, layersButton.getVisibility());
        layersButton.performClick();
        idle();
        // The sheet is looked up by its fragment tag "bottomCfg", and the idle just before lets
        // its show transaction commit.
        LayerConfigSheet sheet = (LayerConfigSheet) a.getSupportFragmentManager().findFragmentByTag("bottomCfg");
        RecyclerView rows = sheet.rootView.findViewById(R.id.layer_rv);
        // A RecyclerView creates no row views until it is measured and laid out, so this pass is
        // forced to have rows to count and click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 100);
        assertEquals(3, rows.getChildCount());
        Object first = a.items.get(0);
        // Deleting row 0 must remove the editor's first item and its strip view, which shows the
        // sheet edits the editor's own list.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(2, a.items.size());
        assertTrue(!a.items.contains(first));
        assertEquals(2, a.effectContainerView.getChildCount());
    }

    /** A 2x1 gif: its left pixel transparent, its right one green. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, 0, (byte) 0xFF, 0,
            0x21, (byte) 0xF9, 4, 1, 0, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, 0x44, 0x0A, 0, 0x3B};

    /** Picks two real photos (red, then blue) and a gif, as a user picks them from the gallery. */
    private void pickPhotosAndGif(EditActivity a) throws Exception {
        // Each photo is written as a real 4x4 PNG, sea red and sky blue, so Media answers with the
        // file's own path instead of an /sdcard one.
        for (String name : new String[]{"sea.png", "sky.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(name.equals("sea.png") ? Color.RED : Color.BLUE);
            File photo = tmp.newFile(name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The uri is the authority followed by the file's absolute path, so its path is the
            // temp file itself.
            pick(a, R.id.add_wallpaper, "content://media.test" + photo.getPath());
        }
        // openInputStream on the gif uri now yields the GIF bytes, which the editor copies when
        // the layers are saved.
        shadowOf(a.getContentResolver()).registerInputStream(Uri.parse("content://media.test/1.gif"),
                new ByteArrayInputStream(GIF));
        pick(a, R.id.add_gif, "content://media.test/1.gif");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the service's frame is drawn
    public void saveAddsTheLayersToMineAndSetAppliesThem() throws Exception {
        EditActivity a = openEditor();
        pickPhotosAndGif(a);
        // The set button is hidden until a save.
        assertEquals(View.GONE, a.setWallpaperView.getVisibility());
        a.findViewById(R.id.save).performClick();
        // The saved config string and the wallpaper name are enough to rebuild the layer list.
        String config = a.wallpaperItem.config;
        List layers = LiveEffectUtils.loadEffectsFromConfig(a, config, a.wallpaperItem.name);
        // The photo and the gif come back from the copies kept in the wallpaper's folder.
        File dir = new File(LiveEffectUtils.getWallpaperDir(a, a.wallpaperItem.name));
        // After saving, the photo's filePath is just "sea.png", a name inside the wallpaper's
        // folder.
        assertEquals("sea.png", ((PhotoItem) layers.get(0)).filePath);
        assertTrue(new File(dir, "sea.png").isFile());
        GifItem gif = (GifItem) layers.get(2);
        // The gif's copy must match GIF byte for byte.
        assertArrayEquals(GIF, Files.readAllBytes(new File(gif.uri.getPath()).toPath()));
        assertTrue(gif.lockedFrames);
        // found on the mine page
        assertTrue(BackgroundTaskRunner.getPrefs(a).getString("pref_mine_wallpaper_data", "").contains(a.wallpaperItem.name));
        assertTrue(com.gallerio.compat.ParallaxWallpaperActivity.mineWallpaperList.contains(a.wallpaperItem));

        a.setWallpaperView.performClick();
        // Applying stores exactly the saved config under pref_current_config.
        assertEquals(config, BackgroundTaskRunner.getPrefs(a).getString("pref_current_config", null));
        assertEquals(new android.content.ComponentName(a, LiveEffectWallpaperService.class), shadowOf(a)
                .getNextStartedActivity().getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The service draws the layers in order from the wallpaper's folder: the blue photo, then the gif's green half on top.
        LiveEffectWallpaperService service = Robolectric.buildService(LiveEffectWallpaperService.class).create().get();
        // In the 20x20 frame, pixel (5,10) lies in the left half and (15,10) in the right. These
        // match the gif's transparent left pixel, which shows the blue photo beneath, and its
        // green right pixel.
        Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        ((FrameWallpaperService.FrameEngine) service.onCreateEngine()).draw(new Canvas(frame));
        assertEquals(Color.BLUE, frame.getPixel(5, 10));
        assertEquals(Color.GREEN, frame.getPixel(15, 10));
    }

    @Test
    public void aSavedWallpaperReopensFromTheGridReadyToApplyWithItsLayers() throws Exception {
        EditActivity a = openEditor();
        pickPhotosAndGif(a);
        a.findViewById(R.id.save).performClick();
        // Opens the grid through its "Live wallpapers" Launcher entry, and the saved wallpaper is
        // expected as its first child.
        WallpaperListActivity grid = testing.EffectScreens.open("Live wallpapers", WallpaperListActivity.class);
        ((RecyclerView) grid.findViewById(R.id.wallpaper_list)).getChildAt(0).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        // A saved wallpaper opens showing "Apply".
        assertEquals("Apply", preview.progressButton.getText().toString());
        assertEquals(PhotoItem.class, preview.effectItems.get(0).getClass());
        assertEquals(GifItem.class, preview.effectItems.get(2).getClass());
        // Apply and every later tap apply it again (it has no URL to download).
        for (int tap = 0; tap < 3; tap++) {
            preview.progressButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(new android.content.ComponentName(a, LiveEffectWallpaperService.class), shadowOf(preview)
                    .getNextStartedActivity().getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        }
        // After applying, pref_current_path names the wallpaper's folder.
        assertEquals(LiveEffectUtils.getWallpaperDir(a, a.wallpaperItem.name), BackgroundTaskRunner.getPrefs(a).getString("pref_current_path", null));
    }

    @Test
    public void previewAndHideAllHideTheControlsUntilTheWallpaperIsTapped() {
        EditActivity a = openEditor();
        // Preview hides the control group and shows the preview background, and tapping that
        // background restores the controls.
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
        // The render host is both the fragment in R.id.render_host and libGDX's input processor,
        // and its inputMultiplexer is the editor's layerListener.
        assertSame(a.renderHost, a.getSupportFragmentManager().findFragmentById(R.id.render_host));
        assertSame(a.renderHost, Gdx.input.getInputProcessor());
        assertSame(a.renderHost.inputMultiplexer, a.layerListener);
        // A picked photo is a configured layer: the scene draws it, the surface view none.
        pick(a, R.id.add_wallpaper, "content://media.test/sea.png");
        // After one pick, the multiplexer's layers equal the editor's items, and the surface view
        // keeps no effects of its own.
        assertEquals(a.items, a.renderHost.inputMultiplexer.layers);
        assertNull(a.surfaceView.effects);
    }

    @Test
    public void aPhotoPickedAsAFileUriAddsNoLayer() throws Exception {
        EditActivity a = openEditor();
        // The count is taken first, because the editor may start with layers already in place.
        int layers = a.items.size();
        // Some file managers answer the picker with a file uri, for which there is no row to query.
        File photo = tmp.newFile("sea.png");
        // A file uri bypasses Media entirely, so it is expected to leave items and hasChanges
        // untouched.
        pick(a, R.id.add_wallpaper, Uri.fromFile(photo).toString());
        assertEquals(layers, a.items.size());
        assertTrue(!a.hasChanges);
    }
}
