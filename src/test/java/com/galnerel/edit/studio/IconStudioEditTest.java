/*
 * Robolectric tests of the icon studio editor, which is opened on a saved config through openSaved
 * or from the launcher entry. openSheet selects a tab, clicks a cell in that tab's grid fragment
 * and returns the sheet it shows, found by tag. The tests cover a pack chosen from a granted
 * document folder that is applied and copied on save, and colours and gradients chosen in the
 * colour sheet. They also cover the broadcast a slider sends, saving the default pack and saving
 * again after a cancelled overwrite. The last ones cover undo, export as a zip, and sheets that
 * redraw the preview. PackTree reads its static zip, which the pack test sets before registering
 * the provider.
 */
package com.galnerel.edit.studio;

import static com.galnerel.edit.studio.IconStudioTest.confirmName;
import static com.galnerel.edit.studio.IconStudioTest.openSaved;
import static com.galnerel.edit.studio.IconStudioTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.iconeditor.BlurEditFragment;
import app.iconeditor.ColorEditBottomSheet;
import app.iconeditor.DecorationConfigFragment;
import app.iconeditor.FlexibleSelectActivity;
import app.iconeditor.GlossyBottomSheetFragment;
import app.iconeditor.IconGridFragment;
import app.iconeditor.IconPackSelectFragment;
import app.iconeditor.LogoEditBottomSheet;

import com.p.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconStudioEditTest {
    /** A granted folder (tree "root") holding iconpack/Mono.zip, served as documents. */
    public static class PackTree extends ContentProvider {
        /**
         * Set by a test before the provider is used; every file open returns this file.
         */
        static File zip;
        @Override public boolean onCreate() { return true; }
        /**
         * With fewer than five segments the query is for the document itself and returns its own
         * id. A children query such as tree/root/document/root/children lists "iconpack" for root
         * and "iconpack/Mono.zip" for any other id.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            String id = path.get(3);
            List<String> rows = path.size() < 5 ? Arrays.asList(id)
                    : Arrays.asList(id.equals("root") ? "iconpack" : "iconpack/Mono.zip");
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the first projected column is filled: document_id gets the full id and any
            // other column gets the last path part, so "iconpack/Mono.zip" becomes "Mono.zip".
            for (String row : rows) cursor.addRow(new Object[] {projection[0].equals("document_id") ? row : new File(row).getName()});
            return cursor;
        }
        /**
         * Any URI opens the same zip read-only.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(zip, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Returns the child fragment with the given tag, or null if no fragment has it; the cast is
     * unchecked, so a wrong type parameter fails only where the result is used.
     */
    private static <T extends Fragment> T openSheet(MainActivity editor, int tab, int cell, String tag) {
        // The editor redraws at most every 100 ms of (here, paused) clock time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        editor.getBinding().getTabLayout().getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The config providers list is indexed by tab, and cell is the child's position in that
        // tab's grid.
        IconGridFragment menu = editor.getConfigProvidersState().getValue().get(tab);
        menu.binding.getRecyclerView().getChildAt(cell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) menu.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void logoSheetPicksAStoredPackThatIsCopiedAppliedAndSavedAndTheColourSheetTakesItsPick() throws Exception {
        File zip = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "Mono.zip");
        // The pack holds a single appfilter.xml, whose text is checked again after the save.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("appfilter.xml"));
            out.write("<resources/>".getBytes());
        }
        PackTree.zip = zip;
        // The authority matches the tree URI stored below, so the editor's folder queries reach
        // PackTree.
        Robolectric.setupContentProvider(PackTree.class, "i22.packs");
        // The editor looks up the folder granted for packs under "icon_studio_dir_uri".
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit()
                .putString("icon_studio_dir_uri", "content://i22.packs/tree/root").commit();
        MainActivity editor = openSaved("Chooser");

        LogoEditBottomSheet sheet = openSheet(editor, 0, 0, "LogoDisplayBottomSheetFragment");
        sheet.binding.getIconPackButton().performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        FlexibleSelectActivity picker = Robolectric.buildActivity(FlexibleSelectActivity.class, started).setup().visible().get();
        RecyclerView packs = ((IconPackSelectFragment) picker.getSupportFragmentManager().getFragments().get(0)).binding.getRecyclerView();
        // Two packs are listed; the second is Mono, as the text after the pick shows.
        assertEquals(2, packs.getAdapter().getItemCount());
        packs.getChildAt(1).performClick();
        // The picker's result code and intent are passed back to the editor as its activity
        // result.
        shadowOf(editor).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("\u5f53\u524dIconPack: Mono", sheet.binding.getIconPackText().getText().toString());
        assertEquals("Mono", editor.getEditableIconConfigState().getValue().getIconPack());
        // The edited config is the same object as tab 0's config, so sheet edits reach that tab's
        // grid.
        assertSame(editor.getEditableIconConfigState().getValue(), editor.getConfigProvidersState().getValue().get(0).getConfig());

        // Save (over the same name) keeps the applied pack and its files.
        editor.getBinding().getSaveButton().performClick();
        // The suggested name equals the saved one, so an overwrite dialog follows and is
        // confirmed.
        assertEquals("Chooser", confirmName());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        File saved = new File(editor.getExternalFilesDir(null), "icon_studio/configs/Chooser");
        // The saved config names the pack, and appfilter.xml was copied from the zip.
        assertTrue(new String(Files.readAllBytes(new File(saved, "configs.json").toPath())).contains("\"iconPack\":\"Mono\""));
        assertEquals("<resources/>", new String(Files.readAllBytes(new File(saved, "appfilter.xml").toPath())));

        // The colour sheet's swatch opens the preset picker; its pick becomes the colour.
        ColorEditBottomSheet colors = openSheet(editor, 0, 1, "ColorEditBottomSheetFragment");
        colors.binding.getFirstColorView().performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The colour comes back as an int array; 0xFF112233 is shown as "#FF112233".
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("color", new int[] {0xFF112233}));
        assertEquals("#FF112233", colors.getColorInfo().getHexCode().get(0));
    }

    @Test
    public void theColourSheetsSecondSwatchTakesThePickedGradient() throws Exception {
        MainActivity editor = openSaved("Gradient");
        ColorEditBottomSheet colors = openSheet(editor, 0, 1, "ColorEditBottomSheetFragment");
        // Linear: two colours, the second swatch shown
        colors.binding.getTypeSpinner().setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        colors.binding.getSecondColorView().performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        FlexibleSelectActivity picker = Robolectric.buildActivity(FlexibleSelectActivity.class, pick).setup().get();
        ListView presets = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Preset 2 supplies the two colours checked below.
        presets.performItemClick(null, 2, 2);
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList("#FFF44336", "#FFFF9800"), colors.getColorInfo().getHexCode());

        // A slider writes the colour and tells the editor to redraw its previews.
        int before = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        colors.binding.getAngleSlider().getBinding().getProgressBar().setProgress(200);
        // Here progress 200 gives an angle of 20.
        assertEquals(20f, colors.getColorInfo().getAngle(), 0f);
        List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        assertEquals("UPDATE_ICONS", sent.get(before).getAction());
    }

    @Test
    public void defaultThenSaveWritesThePackWithTheBundledIcons() throws Exception {
        // Opens the editor through the launcher entry titled "Icon Studio editor".
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        android.widget.ListView entries = launcher.findViewById(com.welrovan.plauncher.R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            if ("Icon Studio editor".equals(entries.getAdapter().getItem(i))) entries.performItemClick(null, i, i);
        }
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        // The first open asks for a name and suggests "IconPack".
        assertEquals("IconPack", confirmName());
        settle();
        editor.getBinding().getRedoButton().performClick(); // reload: the editor shows
        settle();

        LogoEditBottomSheet sheet = openSheet(editor, 0, 0, "LogoDisplayBottomSheetFragment");
        sheet.binding.getIconPackButton().performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        FlexibleSelectActivity picker = Robolectric.buildActivity(FlexibleSelectActivity.class, started).setup().visible().get();
        ((IconPackSelectFragment) picker.getSupportFragmentManager().getFragments().get(0)).binding.getRecyclerView().getChildAt(0).performClick();
        shadowOf(editor).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("", editor.getEditableIconConfigState().getValue().getTitle());

        editor.getBinding().getSaveButton().performClick();
        assertEquals("IconPack 1", confirmName());
        settle();
        File configs = new File(editor.getExternalFilesDir(null), "icon_studio/configs");
        assertTrue(new File(configs, "IconPack 1/appfilter.xml").exists());
        // The bundled placeholder icon was written with content, not as an empty file.
        assertTrue(new File(configs, "IconPack 1/ic_iconpack_placeholder.png").length() > 0);
        // No "temp" folder remains after a completed save.
        assertFalse(new File(configs, "temp").exists());
    }

    @Test
    public void savingAgainAfterAnOverwriteWasCancelledSaves() throws Exception {
        MainActivity editor = openSaved("Twice");
        editor.getBinding().getSaveButton().performClick();
        assertEquals("Twice", confirmName());
        shadowOf(Looper.getMainLooper()).idle();
        // The first save is not confirmed: its backup of the old pack stays in "temp".
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        editor.getBinding().getSaveButton().performClick();
        assertEquals("Twice", confirmName());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        File configs = new File(editor.getExternalFilesDir(null), "icon_studio/configs");
        // The confirmed second save writes the config and also removes the "temp" backup left by
        // the cancelled one.
        assertTrue(new File(configs, "Twice/configs.json").exists());
        assertFalse(new File(configs, "temp").exists());
    }

    @Test
    public void undoRestoresTheLookBeforeTheLastSheetAndExportSharesThePackZip() throws Exception {
        MainActivity editor = openSaved("Undo");
        // Opening the stroke sheet turns the stroke on, which undo then reverts.
        openSheet(editor, 1, 2, "StrokeBottomSheetFragment");
        assertTrue(editor.getEditableIconConfigState().getValue().getBackground().getStroke().getEnabled());
        editor.getBinding().getUndoButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.getEditableIconConfigState().getValue().getBackground().getStroke().getEnabled());
        // After undo, tab 1's grid shares the restored config object.
        assertSame(editor.getEditableIconConfigState().getValue(), editor.getConfigProvidersState().getValue().get(1).getConfig());

        editor.getBinding().getExportButton().performClick();
        // Export starts a chooser whose wrapped intent is a send carrying the pack zip, with
        // configs.json as its first entry.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (ZipInputStream in = new ZipInputStream(editor.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)))) {
            assertEquals("configs.json", in.getNextEntry().getName());
        }
    }

    /**
     * Settles pending work, then returns the bitmap the preview is showing at that moment.
     */
    private static Bitmap preview(MainActivity editor) throws InterruptedException {
        settle();
        return ((BitmapDrawable) editor.getBinding().getIconPreview().getDrawable()).getBitmap();
    }

    @Test
    public void blurLogoGlossyAndBundledDecorationsRedrawThePreview() throws Exception {
        MainActivity editor = openSaved("Look");
        Bitmap before = preview(editor);
        // Blur is tab 0, cell 6; turning it on with an X offset of 90 must change the preview.
        BlurEditFragment blur = openSheet(editor, 0, 6, "BlurBottomSheetFragment");
        blur.binding.getEnableSwitch().setChecked(true);
        blur.binding.getOffsetXSlider().getBinding().getProgressBar().setProgress(90);
        Bitmap blurred = preview(editor);
        assertFalse(before.sameAs(blurred));
        // Each sheet is dismissed before the next one is opened.
        blur.dismiss();
        LogoEditBottomSheet logo = openSheet(editor, 0, 0, "LogoDisplayBottomSheetFragment");
        logo.binding.getSizeSlider().getBinding().getProgressBar().setProgress(40);
        Bitmap smaller = preview(editor);
        assertFalse(blurred.sameAs(smaller));
        logo.dismiss();
        GlossyBottomSheetFragment glossy = openSheet(editor, 2, 0, "GlossyBottomSheetFragment");
        glossy.binding.opacity.getBinding().getProgressBar().setProgress(90);
        Bitmap glossed = preview(editor);
        assertFalse(smaller.sameAs(glossed));
        glossy.dismiss();
        DecorationConfigFragment decoration = openSheet(editor, 2, 2, "GlossyBottomSheetFragment");
        // Choosing the third bundled decoration must change the preview once more.
        decoration.binding.getDecorationChoiceRv().getChildAt(2).performClick();
        assertFalse(glossed.sameAs(preview(editor)));
    }
}
