package app.iconpicker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.plauncher.R;
import com.welrovan.standin.AppServer;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import android.widget.ImageView;
import com.android.customization.model.iconback.IconBackOption;

import app.iconback.IconBackSectionPresenter;
import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorOptionClickListener;
import com.android.customization.model.color.ColorOptionsModel;
import com.android.customization.model.color.ColorPresetOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The picker's other form (R.bool.icon_pack_adapter false): colour, stroke, mask, icon back and grid sections. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = testing.RecordingWallpaperManager.class)
public class IconPickerColorFormTest {
    /** The picker host, answering false for R.bool.icon_pack_adapter. */
    public static class ColorFormActivity extends CustomizationPickerActivity {
        private Resources wrapped;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (wrapped == null) {
                wrapped = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return id != R.bool.icon_pack_adapter && base.getBoolean(id);
                    }
                };
            }
            return wrapped;
        }
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = new AppServer(tmp.getRoot(), 0);
        System.setProperty("app.server.url", server.url());
    }

    @After
    public void stop() {
        server.close();
    }

    private static IconPickerFragment open() {
        ColorFormActivity activity = Robolectric.buildActivity(ColorFormActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void write(String path, byte[] content) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    private static String row(String key) {
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(android.net.Uri.parse("content://com.welrovan.plauncher.iconsettings/" + key), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void multiSelectOfColoursStopsAtTheLimitWithItsToastAndIsApplied() throws Exception {
        IconPickerFragment fragment = open();
        ColorOptionsModel model = fragment.colorSection;
        List<ColorOption> colours = new ArrayList<>();
        for (String name : new String[]{"red", "green", "blue", "pink"}) {
            colours.add(new ColorPresetOption(name));
        }
        ColorOptionClickListener tap = new ColorOptionClickListener(model, new app.options.OptionSectionController(new androidx.recyclerview.widget.RecyclerView(model.context), colours));
        for (ColorOption colour : colours) {
            tap.onOptionBound(colour);
        }
        // R.integer.icon_section_max_colors is 3: the fourth tap is refused with the limit toast
        assertEquals(colours.subList(0, 3), model.mSelectedOptions);
        assertEquals("You can select up to 3 colours", ShadowToast.getTextOfLatestToast());
        // tapping a selected colour takes it out, and the next one then fits
        tap.onOptionBound(colours.get(1));
        tap.onOptionBound(colours.get(3));
        assertEquals(List.of(colours.get(0), colours.get(2), colours.get(3)), model.mSelectedOptions);
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        await(() -> fragment.requireActivity().isFinishing());
        assertEquals(model.mSelectedOptions, com.android.customization.model.color.ActiveColorState.instance.appliedOptions);
    }

    /** Serves and keeps two "themed_icon" nodes, Round (with a preview zip) and Leaf. */
    private void serveIconBacks() throws Exception {
        write("res.example/themed_icon.json", ("{\"nodes\":[{\"name\":\"Round\",\"preview\":\"round.zip\",\"resources\":{\"data\":[\"a\"]}},"
                + "{\"name\":\"Leaf\",\"preview\":\"leaf.zip\",\"resources\":{\"data\":[\"b\"]}}],\"version\":\"1\"}").getBytes(StandardCharsets.UTF_8));
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("a.png"));
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        write("files.example/round.zip", zip.toByteArray());
        // the nodes are fetched and kept first: Retrofit hands a reply to the picker's LiveData on the
        // main thread only on a Dalvik VM, so the picker shows them from the kept copy
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.lib.request.Request.Companion.requestNodeData(app, com.lib.request.ServerUrls.host("res.example"), "themed_icon", "themed_icon",
                new com.lib.request.Request.Callback<Object>() {
                    @Override public void onResult(ArrayList<?> nodes) {}
                    @Override public void onUpgrade(ArrayList<?> nodes) {}
                }, com.android.customization.model.decorator.IconMarkBean.class);
        await(() -> com.lib.request.PrefUtils.Companion.getVersion(app, "themed_icon") == 1);
    }

    @Test
    public void iconBacksFromTheServedThemedIconNodesArePickedAndApplied() throws Exception {
        serveIconBacks();
        IconPickerFragment fragment = open();
        IconBackSectionPresenter section = fragment.colorShapeSection;
        ShadowLooper.idleMainLooper();
        assertEquals("Round Leaf", section.options.stream().map(o -> ((IconBackOption) o).backTitle).collect(Collectors.joining(" ")));
        // two options a page (R.integer.color_shape_display_rows), multi select "up to" R.integer.icon_back_max_count
        assertEquals(1, section.viewPager.getAdapter().getItemCount());
        assertEquals("Icon backs (0 of up to 3)", section.titleView.getText().toString());
        ImageView round = (ImageView) ((ViewGroup) section.sectionView.findViewById(R.id.first_group)).getChildAt(0);
        // its preview comes from the served preview zip
        await(() -> round.getDrawable() != null);

        round.performClick();
        assertEquals("Icon backs (1 of up to 3)", section.titleView.getText().toString());
        assertTrue(row("icon_back_name_preview").contains("\"iconback_name\":\"Round\""));
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        // Apply writes the live rows: icon back, mask and stroke
        assertTrue(row("icon_back_name").contains("\"iconback_name\":\"Round\""));
        assertEquals("[]", row("icon_mask_name"));
        assertEquals("0", row("icon_stroke_name"));
        // no 3D-shadow option is loaded in this form, so no apply_icon_pack broadcast and no toast
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensWithColourStrokeMaskBackAndGridSections() {
        IconPickerFragment fragment = open();
        ViewGroup container = fragment.getView().findViewById(R.id.section_container);
        // recommend, 3D shadow, colour, stroke, mask, icon back, grid; no icon-pack section
        assertEquals(7, container.getChildCount());
        assertTrue(fragment.colorSection != null && fragment.strokeSection != null && fragment.iconMaskSection != null
                && fragment.colorShapeSection != null && fragment.iconPackSection == null);
    }

    @Test
    public void editSheetSlidersMoveAndSizeThePickedIconBack() throws Exception {
        serveIconBacks();
        IconPickerFragment fragment = open();
        IconBackSectionPresenter section = fragment.colorShapeSection;
        ShadowLooper.idleMainLooper();
        ViewGroup group = section.sectionView.findViewById(R.id.first_group);
        // nothing picked: the edit button opens no sheet
        section.editView.performClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
        assertEquals(null, fm.findFragmentByTag("IconEditBottomSheet"));
        group.getChildAt(0).performClick();
        section.editView.performClick();
        ShadowLooper.idleMainLooper();
        IconEditBottomSheet sheet = (IconEditBottomSheet) fm.findFragmentByTag("IconEditBottomSheet");
        // mode 3: only the size slider is shown
        assertEquals(android.view.View.GONE, sheet.binding.offsetXSeekBar.getVisibility());
        assertEquals(android.view.View.VISIBLE, sheet.binding.sizeSeekBar.getVisibility());
        sheet.binding.sizeSeekBar.setProgress(10);
        sheet.binding.offsetXSeekBar.setProgress(75);
        sheet.binding.offsetYSeekBar.setProgress(25);
        IconBackOption round = section.selectedOption;
        assertEquals(0.9f, round.maskScale, 1e-6f);
        // as the first commit wires them, the offset-X bar moves offsetY and the offset-Y bar offsetX
        assertEquals(0.5f, round.offsetY, 1e-6f);
        assertEquals(-0.5f, round.offsetX, 1e-6f);
        assertEquals("90%", sheet.binding.alphaText.getText().toString());
        String preview = row("icon_back_name_preview");
        assertTrue(preview, preview.contains("\"iconback_offsetY\":0.5") && preview.contains("\"iconback_offsetX\":-0.5")
                && preview.contains("\"iconback_by_mask_scale\":0.89999"));
    }
}
