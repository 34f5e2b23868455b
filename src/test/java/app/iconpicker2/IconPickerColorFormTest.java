/*
 * Opens the icon picker the way the Launcher's colour entry does and drives its colour, stroke,
 * mask, icon-back and grid sections. Each test presses Apply and reads the stored values back
 * through the iconsettings content provider. Each test runs a local file server on its own
 * temporary folder; serveIconBacks writes a themed-icon node list and a preview zip there and
 * waits until the request layer has kept them, so the icon-back section can show them. Tests whose
 * Apply finishes the activity wait for that with await, while the others idle the main looper
 * once; reopening the picker shows what was applied before.
 */
package app.iconpicker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.plauncher.R;
import com.welrovan.standin.AppServer;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import android.widget.ImageView;
import com.android.customization.model.iconback.IconBackOption;

import app.iconback.IconBackSectionPresenter;
import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorOptionsModel;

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
    /**
     * A new folder for each test is both the server root and the parent of the files written.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private AppServer server;

    @Before
    public void start() throws Exception {
        // Each test gets its own server, and its URL goes into app.server.url before any picker
        // opens.
        server = new AppServer(tmp.getRoot(), 0);
        System.setProperty("app.server.url", server.url());
    }

    @After
    public void stop() {
        server.close();
        // the store singleton keeps the last read icon_back_name, which the next test's form would restore
        app.iconback.IconBackStore.instance = null;
    }

    /** Opens the picker as the Launcher's "Customize icon colours" entry starts it. */
    private static IconPickerFragment open() {
        // The picker is reached the way a user reaches it: a Launcher row is found by its text and
        // clicked, and the intent it starts builds a visible CustomizationPickerActivity.
        com.p.launcher.Launcher launcher = Robolectric.buildActivity(com.p.launcher.Launcher.class).setup().get();
        android.widget.ListView entries = launcher.findViewById(R.id.entries);
        int entry = 0;
        // A linear search by the row's text, so the entry's position in the list does not matter.
        while (!"Customize icon colours".equals(entries.getAdapter().getItem(entry))) {
            entry++;
        }
        entries.performItemClick(null, entry, entry);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class, started).setup().visible().get();
        // Idling once lets work posted during setup run before the fragment is returned.
        ShadowLooper.idleMainLooper();
        return (IconPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Writes a file under the server root, making its parent folders first, so a path like
     * res.example/themed_icon.json is served at that path.
     */
    private void write(String path, byte[] content) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    /**
     * Reads the value stored under a key from the iconsettings provider: column 0 of the first
     * row, or null when the query returns no row.
     */
    private static String row(String key) {
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(android.net.Uri.parse("content://com.welrovan.plauncher.iconsettings/" + key), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Polls up to 1000 × 20 ms, about 20 s, idling the main looper between sleeps; the final
     * assert makes a timeout fail the test instead of letting it run on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays out a section's list, so its rows can be tapped. */
    static androidx.recyclerview.widget.RecyclerView laidOut(android.view.View section, int id) {
        // A RecyclerView has no child views until it is measured and laid out. Here it gets
        // exactly 1080 px of width and up to 1920 px of height, so the rows that fit get view
        // holders for findViewHolderForAdapterPosition.
        androidx.recyclerview.widget.RecyclerView list = section.findViewById(id);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void colourPresetsArePickedUpToTheLimitWithItsToastAndApplied() throws Exception {
        IconPickerFragment fragment = open();
        ColorOptionsModel model = fragment.colorSection;
        androidx.recyclerview.widget.RecyclerView tiles = laidOut(model.sectionView, R.id.option_list);
        // "None" (selected at first), then the presets of R.array.icon_color_presets
        assertEquals(5, tiles.getAdapter().getItemCount());
        assertTrue(model.mSelectedOptions.get(0) instanceof com.android.customization.model.color.ColorNoneOption);
        // Taps positions 1 to 4, the presets Red, Green, Blue and Pink in that order.
        for (int i = 1; i <= 4; i++) {
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // R.integer.icon_section_max_colors is 3: the fourth tap is refused with the limit toast
        assertEquals("Red Green Blue", model.mSelectedOptions.stream().map(ColorOption::getTitle).collect(Collectors.joining(" ")));
        assertEquals("You can select up to 3 colours", ShadowToast.getTextOfLatestToast());
        // tapping a selected colour takes it out, and the next one then fits
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("Red Blue Pink", model.mSelectedOptions.stream().map(ColorOption::getTitle).collect(Collectors.joining(" ")));
        // Idling 200 ms lets the tiles' state update before the list is laid out again and Pink's
        // tile is checked for the activated mark.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(laidOut(model.sectionView, R.id.option_list).findViewHolderForAdapterPosition(4).itemView.isActivated());
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        // Apply finishes the activity once it is done; await waits for that before the applied
        // state and the saved row are read.
        await(() -> fragment.requireActivity().isFinishing());
        // The applied state holds the same selection the model had at Apply.
        assertEquals(model.mSelectedOptions, com.android.customization.model.color.ActiveColorState.instance.appliedOptions);
        // color_cfg holds the titles of the selected options as a JSON array, in selection order.
        assertEquals("[\"Red\",\"Blue\",\"Pink\"]", row("color_cfg"));
    }

    @Test
    public void pickedStrokeIsAppliedAndShapesAreTicked() {
        IconPickerFragment fragment = open();
        app.iconpicker.IconPickerModel section = fragment.strokeSection;
        androidx.recyclerview.widget.RecyclerView strokes = laidOut(section.sectionView, R.id.stroke_list);
        // There are eight stroke tiles; tapping the image at position 2 makes 2 the selected
        // stroke.
        assertEquals(8, strokes.getAdapter().getItemCount());
        ((app.iconpicker.IconStrokeViewHolder) strokes.findViewHolderForAdapterPosition(2)).binding.strokeImage.performClick();
        assertEquals(2, section.selectedStroke);
        androidx.recyclerview.widget.RecyclerView shapes = laidOut(section.sectionView, R.id.shape_list);
        // Shape row 1 is labelled Square; checking it puts one shape in the selection.
        android.widget.CheckBox square = ((app.iconpicker.IconShapeViewHolder) shapes.findViewHolderForAdapterPosition(1)).checkBox;
        assertEquals("Square", square.getText().toString());
        square.performClick();
        assertEquals(1, section.selectedShapes.size());
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        // The stroke is stored as its position, written as a string.
        assertEquals("2", row("icon_stroke_name"));
    }

    @Test
    public void pickedMaskIsSizedInTheEditSheetAndAppliedAndGridOptionsShow() {
        IconPickerFragment fragment = open();
        iconmask.IconMaskSection masks = fragment.iconMaskSection;
        ViewGroup maskBoxes = masks.view.findViewById(R.id.option_group);
        assertEquals(3, maskBoxes.getChildCount());
        // Box 0 is Circle; ticking it writes the preview row at once, at scale 1.0.
        maskBoxes.getChildAt(0).performClick();
        assertEquals(CIRCLE.replace("S", "1.0"), row("icon_mask_name_preview"));
        masks.view.findViewById(R.id.section_edit).performClick();
        ShadowLooper.idleMainLooper();
        IconEditBottomSheet sheet = (IconEditBottomSheet) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet");
        // the size bar (progress + 80 percent) scales the picked mask in the preview row
        sheet.binding.sizeSeekBar.setProgress(10);
        // Progress 10 is 90 percent, so the preview row is rewritten with scale 0.9 and the label
        // reads 90%.
        assertEquals(CIRCLE.replace("S", "0.9"), row("icon_mask_name_preview"));
        assertEquals("90%", sheet.binding.alphaText.getText().toString());

        // The grid section is looked up by type among all sections; its button 1 selects 4x5.
        grid.GridSection grid = (grid.GridSection) fragment.sections.stream().filter(s -> s instanceof grid.GridSection).findFirst().get();
        ViewGroup gridButtons = grid.sectionView.findViewById(R.id.option_group);
        assertEquals(3, gridButtons.getChildCount());
        gridButtons.getChildAt(1).performClick();
        assertEquals("4x5", grid.selectedOption);

        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        // Apply copies the sized mask into the live icon_mask_name row.
        assertEquals(CIRCLE.replace("S", "0.9"), row("icon_mask_name"));
    }

    @Test
    public void theReopenedFormShowsTheAppliedMasksAndColoursAndApplyKeepsThem() throws Exception {
        IconPickerFragment fragment = open();
        ViewGroup boxes = fragment.iconMaskSection.view.findViewById(R.id.option_group);
        // Hexagon at box 2 is ticked before Circle at box 0, and the saved array keeps that order;
        // tiles 1 and 3 are Red and Blue.
        boxes.getChildAt(2).performClick();
        boxes.getChildAt(0).performClick();
        androidx.recyclerview.widget.RecyclerView tiles = laidOut(fragment.colorSection.sectionView, R.id.option_list);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        await(() -> fragment.requireActivity().isFinishing());
        String masks = row("icon_mask_name");
        assertTrue(masks, masks.startsWith("[{\"mask_name\":\"Hexagon\"") && masks.contains("\"mask_name\":\"Circle\""));
        assertEquals("[\"Red\",\"Blue\"]", row("color_cfg"));

        IconPickerFragment reopened = open();
        boxes = reopened.iconMaskSection.view.findViewById(R.id.option_group);
        // Circle and Hexagon ticked, Rounded square not; the Red and Blue tiles marked, None and the others not
        tiles = laidOut(reopened.colorSection.sectionView, R.id.option_list);
        for (int i = 0; i < 5; i++) {
            // The i < 3 check guards the three mask boxes, so getChildAt is called only for
            // indexes that exist; the tiles are checked at all five positions.
            assertEquals(i == 0 || i == 2, i < 3 && ((android.widget.CheckBox) boxes.getChildAt(i)).isChecked());
            assertEquals(i == 1 || i == 3, tiles.findViewHolderForAdapterPosition(i).itemView.isActivated());
        }
        reopened.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        await(() -> reopened.requireActivity().isFinishing());
        // Apply with nothing changed writes back exactly the strings saved before.
        assertEquals(masks, row("icon_mask_name"));
        assertEquals("[\"Red\",\"Blue\"]", row("color_cfg"));
    }

    @Test
    public void noneTappedInTheReopenedFormIsTheOnlyColourMarked() throws Exception {
        IconPickerFragment fragment = open();
        androidx.recyclerview.widget.RecyclerView tiles = laidOut(fragment.colorSection.sectionView, R.id.option_list);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        await(() -> fragment.requireActivity().isFinishing());
        // Red and Green at positions 1 and 2 are applied first, so the reopened form has a saved
        // colour choice to restore.
        assertEquals("[\"Red\",\"Green\"]", row("color_cfg"));

        IconPickerFragment reopened = open();
        laidOut(reopened.colorSection.sectionView, R.id.option_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // None alone is marked, not the applied Red and Green
        tiles = laidOut(reopened.colorSection.sectionView, R.id.option_list);
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 0, tiles.findViewHolderForAdapterPosition(i).itemView.isActivated());
        }
        reopened.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        await(() -> reopened.requireActivity().isFinishing());
        // With None as the only mark, Apply saves an empty colour list.
        assertEquals("[]", row("color_cfg"));
    }

    /**
     * The mask row for one Circle. S is replaced by the scale text, so the expected JSON fixes the
     * key order and the number format, such as the 0.0 offsets.
     */
    private static final String CIRCLE = "[{\"mask_name\":\"Circle\",\"mask_scale\":S,\"mask_offsetX\":0.0,\"mask_offsetY\":0.0}]";

    @Test
    public void eachColourTileShowsItsPresetColour() {
        ColorOptionsModel model = open().colorSection;
        androidx.recyclerview.widget.RecyclerView tiles = laidOut(model.sectionView, R.id.option_list);
        // The presets' colours in adapter order, starting at position 1; each tile's primary and
        // secondary lists hold only its own colour.
        int[] colours = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFE91E63};
        for (int i = 1; i <= 4; i++) {
            com.android.customization.model.color.CircleColorGroupView circle =
                    tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.color_preview_colors_group);
            assertEquals(java.util.List.of(colours[i - 1]), circle.getColors());
            assertEquals(java.util.List.of(colours[i - 1]), circle.getSecondaryColors());
        }
    }

    /** Serves and keeps two "themed_icon" nodes, Round (with a preview zip) and Leaf. */
    private void serveIconBacks() throws Exception {
        // Two nodes, Round and Leaf, each with a preview name and a data array, and version 1;
        // only round.zip is written.
        write("res.example/themed_icon.json", ("{\"nodes\":[{\"name\":\"Round\",\"preview\":\"round.zip\",\"resources\":{\"data\":[\"a\"]}},"
                + "{\"name\":\"Leaf\",\"preview\":\"leaf.zip\",\"resources\":{\"data\":[\"b\"]}}],\"version\":\"1\"}").getBytes(StandardCharsets.UTF_8));
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        // The preview zip holds a single 4 × 4 PNG entry, a.png.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("a.png"));
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        write("files.example/round.zip", zip.toByteArray());
        // the nodes are fetched and kept first: Retrofit hands a reply to the picker's LiveData on the
        // main thread only on a Dalvik VM, so the picker shows them from the kept copy
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Requests the themed_icon nodes from res.example with callbacks that do nothing; the
        // request layer keeps the reply.
        com.lib.request.Request.Companion.requestNodeData(app, com.lib.request.ServerUrls.host("res.example"), "themed_icon", "themed_icon",
                new com.lib.request.Request.Callback<Object>() {
                    @Override public void onResult(ArrayList<?> nodes) {}
                    @Override public void onUpgrade(ArrayList<?> nodes) {}
                }, com.android.customization.model.decorator.IconMarkBean.class);
        // The kept version reaching 1, the version in the served JSON, shows that the nodes are
        // stored.
        await(() -> com.lib.request.PrefUtils.Companion.getVersion(app, "themed_icon") == 1);
    }

    @Test
    public void iconBacksFromTheServedThemedIconNodesArePickedAndApplied() throws Exception {
        serveIconBacks();
        IconPickerFragment fragment = open();
        IconBackSectionPresenter section = fragment.colorShapeSection;
        // Idling lets the section build its options from the kept nodes.
        ShadowLooper.idleMainLooper();
        assertEquals("Round Leaf", section.options.stream().map(o -> ((IconBackOption) o).backTitle).collect(Collectors.joining(" ")));
        // two options a page (R.integer.color_shape_display_rows), multi select "up to" R.integer.icon_back_max_count
        assertEquals(1, section.viewPager.getAdapter().getItemCount());
        assertEquals("Icon backs (0 of up to 3)", section.titleView.getText().toString());
        ImageView round = (ImageView) ((ViewGroup) section.sectionView.findViewById(R.id.first_group)).getChildAt(0);
        // its preview comes from the served preview zip
        await(() -> round.getDrawable() != null);

        // Leaf is a served (Prime) icon back: for an unpaid user the Prime screen opens instead
        ImageView leaf = (ImageView) ((ViewGroup) section.sectionView.findViewById(R.id.second_group)).getChildAt(0);
        // Leaf carries a foreground and Round carries none; the tap on Leaf starts that screen
        // without counting it as picked.
        assertNotNull(leaf.getForeground());
        assertEquals(null, round.getForeground());
        leaf.performClick();
        assertEquals("com.p.ad.billing.PrimeActivityNew", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        round.performClick();
        // Round is picked, so the title counts 1 and the preview row names Round.
        assertEquals("Icon backs (1 of up to 3)", section.titleView.getText().toString());
        assertTrue(row("icon_back_name_preview").contains("\"iconback_name\":\"Round\""));
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        // Apply writes the live rows: icon back, mask and stroke
        assertTrue(row("icon_back_name").contains("\"iconback_name\":\"Round\""));
        // No mask was ticked and no stroke picked, so their rows hold [] and 0.
        assertEquals("[]", row("icon_mask_name"));
        assertEquals("0", row("icon_stroke_name"));

    }

    @Test
    public void theLaunchersColourEntryOpensColourStrokeMaskBackAndGridSections() {
        IconPickerFragment fragment = open();
        ViewGroup container = fragment.getView().findViewById(R.id.section_container);
        // recommend, 3D shadow, colour, stroke, mask, icon back, grid; no icon-pack section
        assertEquals(7, container.getChildCount());
        // The section fields match the views: the colour, stroke, mask and icon-back presenters
        // are set, and the icon-pack one stays null.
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
        // Once Round is picked, Edit opens the sheet under the IconEditBottomSheet tag.
        group.getChildAt(0).performClick();
        section.editView.performClick();
        ShadowLooper.idleMainLooper();
        IconEditBottomSheet sheet = (IconEditBottomSheet) fm.findFragmentByTag("IconEditBottomSheet");
        // mode 3: only the size slider is shown
        assertEquals(android.view.View.GONE, sheet.binding.offsetXSeekBar.getVisibility());
        assertEquals(android.view.View.VISIBLE, sheet.binding.sizeSeekBar.getVisibility());
        // Size progress 10 gives 0.9; the offset bars map progress through (p − 50) / 50, so 75
        // gives 0.5 and 25 gives −0.5.
        sheet.binding.sizeSeekBar.setProgress(10);
        sheet.binding.offsetXSeekBar.setProgress(75);
        sheet.binding.offsetYSeekBar.setProgress(25);
        IconBackOption round = section.selectedOption;
        assertEquals(0.9f, round.maskScale, 1e-6f);
        // as the first commit wires them, the offset-X bar moves offsetY and the offset-Y bar offsetX
        assertEquals(0.5f, round.offsetY, 1e-6f);
        assertEquals(-0.5f, round.offsetX, 1e-6f);
        assertEquals("90%", sheet.binding.alphaText.getText().toString());
        // The scale is a float widened to double in the JSON, so 0.9 prints as 0.8999…, hence the
        // prefix match.
        String preview = row("icon_back_name_preview");
        assertTrue(preview, preview.contains("\"iconback_offsetY\":0.5") && preview.contains("\"iconback_offsetX\":-0.5")
                && preview.contains("\"iconback_by_mask_scale\":0.89999"));
    }

    @Test
    public void anIconBackAppliedAt92PercentReopensAt92PercentWithItsCountAndApplyKeepsIt() throws Exception {
        serveIconBacks();
        IconPickerFragment fragment = open();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) fragment.colorShapeSection.sectionView.findViewById(R.id.first_group)).getChildAt(0).performClick();
        fragment.colorShapeSection.editView.performClick();
        ShadowLooper.idleMainLooper();
        ((IconEditBottomSheet) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet")).binding.sizeSeekBar.setProgress(12);
        // Size progress 12, set above, is 92 percent, a scale of 0.92, which Apply writes to the
        // live row.
        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        String applied = row("icon_back_name");
        assertTrue(applied, applied.contains("\"iconback_name\":\"Round\"") && applied.contains("\"iconback_by_mask_scale\":0.92"));

        // reopened: Round at 92%, counted in the title; Apply without changes keeps it
        IconPickerFragment reopened = open();
        IconBackSectionPresenter section = reopened.colorShapeSection;
        // The applied choice is restored after the picker opens, so the test waits for
        // selectedOption.
        await(() -> section.selectedOption != null);
        assertEquals(0.92f, section.selectedOption.maskScale, 1e-6f);
        assertEquals("Icon backs (1 of up to 3)", section.titleView.getText().toString());
        assertTrue(((ViewGroup) section.sectionView.findViewById(R.id.first_group)).getChildAt(0).isSelected());
        reopened.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        // Apply with no change writes the same row as before.
        assertEquals(applied, row("icon_back_name"));

        // reopened again: Edit's size bar sizes the restored Round
        IconPickerFragment third = open();
        await(() -> third.colorShapeSection.selectedOption != null);
        third.colorShapeSection.editView.performClick();
        ShadowLooper.idleMainLooper();
        ((IconEditBottomSheet) third.requireActivity().getSupportFragmentManager().findFragmentByTag("IconEditBottomSheet")).binding.sizeSeekBar.setProgress(15);
        // Progress 15, set above, is 95 percent; the row shows it as 0.9499… from the float 0.95.
        String preview = row("icon_back_name_preview");
        assertTrue(preview, preview.contains("\"iconback_name\":\"Round\"") && preview.contains("\"iconback_by_mask_scale\":0.9499"));
    }
}
