/*
 * Drives the icon-customization picker screen under Robolectric against a local HTTP server that
 * serves whatever the test writes into a temporary folder. It checks which sections appear, how
 * icon packs load from stored preferences or from the server (including a zip download), and what
 * applying a choice broadcasts, stores and does to the activity. Each test gets a fresh server
 * from start(), writes any served files, opens the screen with open(), and uses await() for
 * anything loaded in the background. stop() closes the server and clears the key and stored pack
 * data that later tests would otherwise inherit. Wallpaper writes go through the
 * RecordingWallpaperManager shadow, so tests can read back which flags were set.
 */
package app.iconpicker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.plauncher.R;
import com.welrovan.standin.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.iconmanager.IconPackManager;
import app.iconpack.GridModel;
import app.iconpack.IconPackSectionController;
import app.wallpaper.picker.RecommendSection;
import app.theme.paths.WallpaperUtils;
import testing.RecordingWallpaperManager;

/** The "Customize icons" screen (IconPickerFragment in CustomizationPickerActivity), as the Launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class IconPickerFragmentTest {
    /**
     * The folder root is also the server's document root, so a file written at
     * "files.example/packs.zip" is served at server.url() + "files.example/packs.zip".
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = new AppServer(tmp.getRoot(), 0);
        // The property must be set before the screen opens. RecommendSection reads it when its
        // class first loads, so defaultUrls keeps the first test's server address.
        System.setProperty("app.server.url", server.url());
    }

    @After
    public void stop() {
        server.close();
        // Restores "s_s", the key the stored-pack tests set, so a later test that expects a fresh
        // install does not inherit it.
        IconPackManager.currentKey = "s_s";
        // the manager is shared across tests: no icon-pack data stays stored for the next one
        com.lib.request.PrefUtils.Companion.putString(IconPackManager.getInstance(RuntimeEnvironment.getApplication()).context, "color_iconpack.json", "");
    }

    /**
     * Creates missing parent folders so nested server paths can be written; an existing file at
     * the same path is overwritten.
     */
    private void write(String path, byte[] content) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    /**
     * Polls up to 1000 times, 20 ms apart (about 20 s in all), idling the main looper between
     * checks so results posted to the main thread by background loads actually run. It fails the
     * test if the condition is still false at the end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each call builds a new CustomizationPickerActivity through setup() and visible(). The looper
     * is idled so the fragment transaction completes before the fragment is looked up in
     * fragment_container.
     */
    private static IconPickerFragment open() {
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void opensWithTheSectionsTheBooleansEnable() {
        IconPickerFragment fragment = open();
        ViewGroup container = fragment.getView().findViewById(R.id.section_container);
        // wallpaper_recommend_section_enable, icon_pack_3d_shadow_section, icon_pack_adapter
        assertEquals(3, container.getChildCount());
        assertTrue(fragment.recommendSection instanceof RecommendSection);
        assertTrue(fragment.shadowSection instanceof GridModel);
        assertTrue(fragment.iconPackSection instanceof IconPackSectionController);
        // No color section is built, so colorSection stays null while the other three are set.
        assertEquals(null, fragment.colorSection);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.content_frame).getVisibility());
        RecyclerView wallpapers = fragment.getView().findViewById(R.id.internal_wallpaper_rv);
        // The wallpaper list shows one entry more than the recommended URLs.
        assertEquals(RecommendSection.defaultUrls.size() + 1, wallpapers.getAdapter().getItemCount());
    }

    @Test
    public void showsTheStoredIconPacksUnderTheLocalKey() throws Exception {
        // Setting the key and the stored JSON before open() makes the pack list come from
        // preferences; one stored node yields one tab.
        IconPackManager.currentKey = "s_s";
        com.lib.request.PrefUtils.Companion.putString(IconPackManager.getInstance(RuntimeEnvironment.getApplication()).context,
                "color_iconpack.json", "{\"nodes\":[{\"title\":\"Stored\",\"type\":1}]}");
        IconPackSectionController section = open().iconPackSection;
        await(() -> section.tabLayout.getTabCount() == 1);
        assertEquals("Stored", section.tabLayout.getTabAt(0).getText());
    }

    @Test
    public void picksAnIconPackFromTheServerAndApplies() throws Exception {
        // a fresh install asks the server under the app's key (R.string.icon_pack_key)
        write("res.example/color-iconpack/plauncher.json", ("{\"version\":\"2\",\"nodes\":[{\"title\":\"Neon\",\"type\":1},"
                + "{\"title\":\"Neon\",\"type\":2},{\"title\":\"Paper\",\"type\":3}]}").getBytes(StandardCharsets.UTF_8));
        IconPickerFragment fragment = open();
        IconPackSectionController section = fragment.iconPackSection;
        // The three served nodes use two distinct titles, so two tabs are expected: "Neon" holds
        // both of its nodes (types 1 and 2) and "Paper" holds one.
        await(() -> section.tabLayout.getTabCount() == 2);
        assertEquals("Neon", section.tabLayout.getTabAt(0).getText());
        assertEquals(2, ((java.util.List) section.itemMap.get("Neon")).size());
        RecyclerView page = section.viewPager.findViewById(R.id.icon_pack_page_container);
        // Measuring and laying out the page forces the RecyclerView to create child views; without
        // this getChildAt would have nothing to click.
        page.measure(1080, 1920);
        page.layout(0, 0, 1080, 1920);
        page.getChildAt(1).performClick();
        // Clicking the second child must select the second "Neon" item in itemMap.
        assertEquals(((java.util.List) section.itemMap.get("Neon")).get(1), section.selectedOption);
        // nothing was stored: the 3D-shadow section gets the served packs with the reply
        GridModel shadow = fragment.shadowSection;
        // All three served nodes become 3D-shadow options; the first tile in the list is labelled
        // "Default".
        assertEquals(3, shadow.options.size());
        RecyclerView tiles = IconPickerColorFormTest.laidOut(shadow.sectionView, R.id.option_list);
        assertEquals("Default", ((android.widget.TextView) tiles.getChildAt(0).findViewById(R.id.title)).getText().toString());
        tiles.getChildAt(2).performClick();
        // After the third tile is clicked, the first entry in options must be the pack named
        // "Paper".
        assertEquals("Paper", ((com.android.customization.model.iconpack.IconPack2Option) shadow.options.get(0)).name);

        // Apply is triggered through the menu item's action view. Idling lets the broadcast go out
        // before the first recorded intent is read.
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("apply_icon_pack", sent.getAction());
        assertEquals("Paper", sent.getStringExtra("extra_icon_pack"));
        // the icon-pack manager (shared by every test here) keeps the context it was first made with
        assertEquals("Neon", WallpaperUtils.getAppPreferences(IconPackManager.getInstance(fragment.requireContext()).context).getString("theme_icon_pack", null));
        assertTrue(fragment.requireActivity().isFinishing());
    }
    @Test
    public void aServedPackThatNamesAZipIsExtractedBeforeItsOptionsShow() throws Exception {
        // Builds in memory a zip with one entry, icons/a.png, holding a single byte; the served
        // JSON points zip_url at it.
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("icons/a.png"));
            out.write(1);
        }
        write("files.example/packs.zip", zip.toByteArray());
        write("res.example/color-iconpack/plauncher.json", ("{\"version\":\"3\",\"zip_url\":\"" + server.url()
                + "files.example/packs.zip\",\"nodes\":[{\"title\":\"Zipped\",\"type\":1}]}").getBytes(StandardCharsets.UTF_8));
        IconPackSectionController section = open().iconPackSection;
        await(() -> section.tabLayout.getTabCount() == 1);
        assertEquals("Zipped", section.tabLayout.getTabAt(0).getText());
        // The tab appearing only proves the JSON was read, so the entry is checked on disk under
        // zipDir.
        assertTrue(new File(IconPackManager.zipDir(section.iconPackManager.context), "icons/a.png").exists());
    }

    @Test
    public void threeDShadowListsDefaultAndThePacksAndApplyBroadcastsThePicked() throws Exception {
        IconPackManager.currentKey = "s_s";
        com.lib.request.PrefUtils.Companion.putString(IconPackManager.getInstance(RuntimeEnvironment.getApplication()).context,
                "color_iconpack.json", "{\"nodes\":[{\"title\":\"Stored\",\"type\":1}]}");
        IconPickerFragment fragment = open();
        GridModel shadow = fragment.shadowSection;
        // Waits for two options built from the single stored node.
        await(() -> shadow.options.size() == 2);
        RecyclerView tiles = IconPickerColorFormTest.laidOut(shadow.sectionView, R.id.option_list);
        assertEquals("Default", ((android.widget.TextView) tiles.getChildAt(0).findViewById(R.id.title)).getText().toString());
        tiles.getChildAt(1).performClick();
        assertEquals("Stored", ((com.android.customization.model.iconpack.IconPack2Option) shadow.options.get(0)).name);

        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("apply_icon_pack", sent.getAction());
        assertEquals("Stored", sent.getStringExtra("extra_icon_pack"));
        // Unlike the server test, the preference is read from the fragment's own context.
        assertEquals("Stored", WallpaperUtils.getAppPreferences(fragment.requireContext()).getString("theme_icon_pack", null));
        // A successful apply shows this toast text.
        assertEquals("Apply success", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendedWallpapersAreFetchedFromTheServerSetting() {
        // the server setting of the first class load (each test starts its own stand-in server)
        String url = (String) RecommendSection.defaultUrls.get(0);
        // The URL doubles as the failure message, so a mismatch shows the full value.
        assertTrue(url, url.startsWith("http://localhost:") && url.endsWith("/images.example/built-in-wp/super13/1.jpg"));
    }

    @Test
    public void setWallpaperDialogReportsEachChoiceAndRestoresTheOrientation() throws Exception {
        // A 4x4 PNG is served so that picking the first recommended wallpaper loads a real image.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        write("images.example/wp/1.png", png.toByteArray());
        // defaultUrls is static and shared by every test, so the previous first entry is kept and
        // put back in the finally block.
        String builtIn = (String) RecommendSection.defaultUrls.set(0, server.url() + "images.example/wp/1.png");
        try {
            // Each row pairs a dialog button with the exact set of WallpaperManager flags it must
            // write.
            Object[][] choices = {{R.id.set_home_wallpaper_button, java.util.Set.of(WallpaperManager.FLAG_SYSTEM)},
                    {R.id.set_lock_wallpaper_button, java.util.Set.of(WallpaperManager.FLAG_LOCK)},
                    {R.id.set_both_wallpaper_button, java.util.Set.of(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)}};
            for (Object[] choice : choices) {
                // Cleared per round so the recorded keys reflect only this button's writes.
                RecordingWallpaperManager.set.clear();
                IconPickerFragment fragment = open();
                SetWallpaperDialog dialog = pickWallpaperAndApply(fragment);
                // no wallpaper file yet: the current one is the default, so "home" alone is hidden
                assertEquals(View.GONE, dialog.homeButton.getVisibility());
                // The orientation stays locked while the dialog is showing.
                assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, fragment.requireActivity().getRequestedOrientation());
                dialog.getDialog().findViewById((Integer) choice[0]).performClick();
                // Applying the wallpaper finishes the activity asynchronously, so the recorded
                // flags are only read once it is finishing.
                await(() -> fragment.requireActivity().isFinishing());
                assertEquals(choice[1], RecordingWallpaperManager.set.keySet());
                assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, fragment.requireActivity().getRequestedOrientation());
            }

            // dismissed without a choice: the orientation comes back and nothing is applied
            IconPickerFragment fragment = open();
            // Dismissing without a choice must unlock the orientation and leave the activity
            // running.
            pickWallpaperAndApply(fragment).dismiss();
            ShadowLooper.idleMainLooper();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, fragment.requireActivity().getRequestedOrientation());
            assertFalse(fragment.requireActivity().isFinishing());
        } finally {
            RecommendSection.defaultUrls.set(0, builtIn);
        }
    }

    @Test
    public void setWallpaperDialogButtonsAreReadable() {
        CustomizationPickerActivity activity = testing.EffectScreens.open("Customize icons", CustomizationPickerActivity.class);
        ShadowLooper.idleMainLooper();
        IconPickerFragment fragment = (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        IconPickerColorFormTest.laidOut(fragment.getView(), R.id.internal_wallpaper_rv);
        android.app.Dialog dialog = pickWallpaperAndApply(fragment).getDialog();
        for (int id : new int[]{R.id.set_home_wallpaper_button, R.id.set_lock_wallpaper_button, R.id.set_both_wallpaper_button}) {
            android.widget.Button button = dialog.findViewById(id);
            // Reads the tint for the button's current drawable state, falling back to 0 when the
            // state has none. It then requires text-to-fill contrast of at least 4.5 to 1.
            int fill = button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0);
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(button.getCurrentTextColor(), fill);
            assertTrue(button.getText() + ": " + contrast, contrast >= 4.5);
        }
    }

    /**
     * Picks the first wallpaper and presses apply. It returns the dialog shown under the tag
     * "set_wallpaper_dialog", or null if no fragment has that tag.
     */
    private static SetWallpaperDialog pickWallpaperAndApply(IconPickerFragment fragment) {
        RecyclerView wallpapers = fragment.getView().findViewById(R.id.internal_wallpaper_rv);
        wallpapers.getChildAt(0).performClick();
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        return (SetWallpaperDialog) fragment.getParentFragmentManager().findFragmentByTag("set_wallpaper_dialog");
    }
}
