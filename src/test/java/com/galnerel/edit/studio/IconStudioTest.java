/*
 * Robolectric tests drive the home screen and the icon editor through their real views (buttons,
 * tabs, bottom sheets and the name dialog). They then check what reached disk under the app's
 * external files directory and what reached the editor's live config state. Saves and loads finish
 * off the main thread, so settle and awaitToast alternate sleeping with idling the main looper
 * before any assertion reads the result. confirmName accepts whichever name dialog is on screen
 * and returns the name it proposed. openSaved skips the home screen: it writes a one-field
 * configs.json and starts MainActivity with that title as its "config" extra.
 */
package com.galnerel.edit.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.IconConfig;
import com.google.gson.Gson;

import app.iconeditor.DecorationConfigFragment;
import app.iconeditor.IconGridFragment;
import app.iconeditor.ReorderCallback;
import app.iconeditor.ShadowConfigFragment;
import app.iconeditor.StrokeConfigFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconStudioTest {
    /** Lets the editor's background work finish and runs what it posted to the main thread. */
    public static void settle() throws InterruptedException {
        // Fifteen rounds of 60 ms give background work about 900 ms in all. Each round idles the
        // main looper so callbacks posted during the sleep run before the next round. Callers that
        // may need longer, like awaitToast, repeat the whole call.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** OK on the last shown name dialog (the one holding the name field), leaving the proposed name. */
    static String confirmName() {
        // ShadowDialog keeps every dialog shown so far, so walking from the end finds the most
        // recent one that is still showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            AlertDialog dialog = (AlertDialog) shown.get(i);
            // A null list view excludes list-style alert dialogs, and only a dialog whose view
            // tree holds an EditText counts. The cast assumes each shown dialog is an androidx
            // AlertDialog.
            if (dialog.isShowing() && dialog.getListView() == null && findEdit(dialog.getWindow().getDecorView()) != null) {
                // The name is read before the click, because pressing OK may dismiss the dialog
                // and start the save with that name.
                String name = findEdit(dialog.getWindow().getDecorView()).getText().toString();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return name;
            }
        }
        // Reached when no showing dialog has an edit field, which fails the calling test.
        throw new AssertionError("no name dialog");
    }

    /**
     * Depth-first search in child order that returns the first EditText it meets, or null when the
     * subtree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeOpensANewConfigAndItsNavButtonAppliesThePack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().getActionButton().performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // An empty "config" extra is how the editor is opened for a new pack, which is why it asks
        // for a name first in the next test.
        assertEquals("", started.getStringExtra("config"));
        home.getBinding().getNavButton().performClick();
        // The application's shadow records every broadcast sent; the last one is taken to be the
        // nav button's.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("apply_icon_pack", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void newPackIsNamedThenEditedThroughTwoSheetsAndSaved() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().getActionButton().performClick();
        // The intent that home started is replayed into a real MainActivity, so the editor
        // receives the same empty extra. visible() attaches the window so clicks and layout work.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        // Each pack gets its own directory named after its title, as the checks on "IconPack" and
        // "IconPack 1" below show.
        File configs = new File(editor.getExternalFilesDir(null), "icon_studio/configs");

        // A new config asks for its pack's name first: the dialog proposes "IconPack" and saves it.
        assertEquals(View.GONE, editor.getBinding().getContentView().getVisibility());
        // The content view stays GONE until a name is accepted.
        assertEquals("IconPack", confirmName());
        settle();
        assertTrue(new File(configs, "IconPack/configs.json").exists());
        assertTrue(new File(configs, "IconPack/appfilter.xml").exists());
        // The bundled pack's icon is written and the save ends with its "created" toast.
        awaitToast("\u5df2\u521b\u5efa IconPack");
        assertTrue(new File(configs, "IconPack/ic_iconpack_placeholder.png").length() > 0);

        // Reload shows the editor; the Background menu's Stroke and Shadow sheets edit the config.
        editor.getBinding().getRedoButton().performClick();
        settle();
        assertEquals(View.VISIBLE, editor.getBinding().getContentView().getVisibility());
        // The main looper is idled after selecting the tab so that tab's fragment is attached
        // before its list is read.
        editor.getBinding().getTabLayout().getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The providers state holds one IconGridFragment per tab, in tab order, so index 1 matches
        // tab 1.
        IconGridFragment menu = editor.getConfigProvidersState().getValue().get(1);
        RecyclerView items = menu.binding.getRecyclerView();
        // Grid child 2 opens the stroke sheet, which is then found by its tag in the menu's child
        // fragment manager rather than the activity's.
        items.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((StrokeConfigFragment) menu.getChildFragmentManager().findFragmentByTag("StrokeBottomSheetFragment"))
                .binding().widthSeekBar.getBinding().getSeekBar().setProgress(7);
        items.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ShadowConfigFragment) menu.getChildFragmentManager().findFragmentByTag("ShadowBottomSheetFragment"))
                .binding().radiusSeekBar.getBinding().getSeekBar().setProgress(20);

        // Saving again proposes the next free name.
        editor.getBinding().getSaveButton().performClick();
        // "IconPack" already exists on disk, so the proposal gets the suffix " 1".
        assertEquals("IconPack 1", confirmName());
        settle();
        File saved = new File(configs, "IconPack 1");
        // The save ends with a "created" toast.
        awaitToast("\u5df2\u521b\u5efa IconPack 1");
        // The saved file is parsed back with Gson, so the sheets' edits are proven to have reached
        // disk, not only the UI.
        IconConfig config = new Gson().fromJson(new String(Files.readAllBytes(new File(saved, "configs.json").toPath())),
                IconConfig.class);
        assertEquals("IconPack 1", config.getTitle());
        assertTrue(config.getBackground().getStroke().getEnabled());
        assertEquals(0.07f, config.getBackground().getStroke().getWidth(), 0.001f);
        assertTrue(config.getBackground().getShadow().getEnabled());
        assertEquals(20f, config.getBackground().getShadow().getRadius(), 0.001f);
        assertTrue(new File(saved, "preview.png").length() > 0);

        // The home grid lists both packs; a tap opens that pack in the editor.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        settle();
        RecyclerView grid = again.getBinding().getRecyclerView();
        assertEquals(2, grid.getAdapter().getItemCount());
        // Child 1 is the second pack. Its extra is the bare title, which is also the directory
        // name.
        grid.getChildAt(1).performClick();
        assertEquals("IconPack 1", shadowOf(again).getNextStartedActivity().getStringExtra("config"));

        // "+" opens no saved pack: it asks a name again, the next free one.
        again.getBinding().getActionButton().performClick();
        // The editor itself is not kept: building it is enough to show the name dialog. Both
        // earlier names are taken, so "IconPack 2" is proposed.
        Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().visible();
        assertEquals("IconPack 2", confirmName());
    }

    private static void awaitToast(String text) throws InterruptedException {
        // At most 20 settle calls, about 18 s, then the final assert reports whatever toast text
        // came last.
        for (int i = 0; i < 20 && !text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) settle();
        assertEquals(text, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Writes a config titled title and opens it in the editor, as the home grid does. */
    public static MainActivity openSaved(String title) throws Exception {
        // This is the same directory layout that the editor reads for the title passed in its
        // "config" extra.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "icon_studio/configs/" + title);
        dir.mkdirs();
        IconConfig saved = new IconConfig();
        saved.setTitle(title);
        // Only the title is set, so every other field is serialized at the bean's default value.
        Files.write(new File(dir, "configs.json").toPath(), new Gson().toJson(saved).getBytes());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("config", title);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, open).setup().visible().get();
        settle();
        return editor;
    }

    @Test
    public void decorationsAreAddedReorderedAndRemoved() throws Exception {
        // A saved config opened from the home grid loads straight into the editor.
        MainActivity editor = openSaved("Deco");
        assertEquals(View.VISIBLE, editor.getBinding().getContentView().getVisibility());
        // Tab 2's menu has the decoration entry at child 2; it opens the sheet tagged
        // "GlossyBottomSheetFragment".
        editor.getBinding().getTabLayout().getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        IconGridFragment menu = editor.getConfigProvidersState().getValue().get(2);
        menu.binding.getRecyclerView().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DecorationConfigFragment sheet = (DecorationConfigFragment) menu.getChildFragmentManager()
                .findFragmentByTag("GlossyBottomSheetFragment");
        // rows lists the decorations followed by a trailing add row; choices lists the bundled
        // decorations to pick from.
        RecyclerView rows = sheet.binding.getDecorationRv();
        RecyclerView choices = sheet.binding.getDecorationChoiceRv();

        // The first decoration takes bundled decoration03; the add row makes a second, given decoration05.
        choices.getChildAt(2).performClick();
        // With one decoration in the list, row 1 is the add row.
        rows.getChildAt(1).findViewById(com.welrovan.plauncher.R.id.add_button).performClick();
        settle();
        // Laying out with fixed 2000×200 bounds makes the RecyclerView bind enough children for
        // getChildAt(4) to exist after its adapter changed.
        choices.measure(0, 0);
        choices.layout(0, 0, 2000, 200);
        choices.getChildAt(4).performClick();
        // The live list is held by reference, so later asserts on it also see the sheet's later
        // edits.
        List<com.galnerel.edit.studio.bean.Decoration> decorations = editor.getEditableIconConfigState().getValue()
                .getGlobal().getDecorations();
        assertEquals(2, decorations.size());
        assertEquals("decoration05", decorations.get(1).getName());

        // A third, then dragging the first row onto the second swaps them; the add row never moves.
        rows.measure(0, 0);
        rows.layout(0, 0, 2000, 200);
        // With two decorations, adapter position 2 is the add row.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(com.welrovan.plauncher.R.id.add_button).performClick();
        settle();
        rows.measure(0, 0);
        rows.layout(0, 0, 2000, 200);
        assertEquals(3, decorations.size());
        // onMove is called directly on a callback built over the sheet's own adapter and list,
        // instead of simulating a drag gesture.
        ReorderCallback drag = new ReorderCallback(sheet.decorationListAdapter, sheet.decorations, sheet);
        assertTrue(drag.onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1)));
        assertEquals("decoration05", decorations.get(0).getName());
        assertEquals("decoration03", decorations.get(1).getName());
        // Position 3 is the add row, so a move onto it is refused with false and the order stays
        // as it was.
        assertEquals(false, drag.onMove(rows, rows.findViewHolderForAdapterPosition(1), rows.findViewHolderForAdapterPosition(3)));

        // The third row's remove button drops it.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(com.welrovan.plauncher.R.id.remove_button).performClick();
        settle();
        assertEquals(2, decorations.size());
        assertEquals("decoration03", decorations.get(1).getName());
        // Two decorations plus the add row make three adapter items.
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
