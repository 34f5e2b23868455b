/*
 * Drives the icon editor's MainActivity through its effect bottom sheets and checks that each
 * control edits the same bean the editor holds. The first test opens the editor from
 * HomeActivity's action button and confirms the pack-name dialog. The second writes a saved config
 * titled Deco to the app's external files and opens the editor on it through the "config" extra.
 * Sheets are found in the child fragment manager of an IconGridFragment, by tag or by type, after
 * idling the main looper or running pending transactions.
 */
package app.iconeditor;

import static com.galnerel.edit.studio.IconStudioTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.MainActivity;
import com.galnerel.edit.studio.bean.IconConfig;
import com.google.gson.Gson;

import app.imageselect.ImageSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The editor's effect sheets: their switches, colour buttons and image-import buttons. */
@RunWith(RobolectricTestRunner.class)
public class EffectSheetButtonsTest {
    /**
     * Returns the action of the newest broadcast the application sent; with none sent, get(-1)
     * throws.
     */
    private static String lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void logoSheetsSwitchEffectsAndOpenTheirColourSheets() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().getActionButton().performClick();
        // The intent that HomeActivity's button started is taken from the shadow and used to build
        // the editor.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        // OK on the pack-name dialog keeps the proposed name.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getShownDialogs().get(0))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        editor.getBinding().getRedoButton().performClick();
        settle();
        // This is the live config object: the sheets below write into it, and the assertions read
        // it back directly.
        IconConfig config = editor.getEditableIconConfigState().getValue();
        IconGridFragment menu = editor.getConfigProvidersState().getValue().get(0);
        // Rows of the first provider's grid are tapped by position: 5 opens long shadow, 4 shadow
        // and 2 stroke, going by the sheet each one opens.
        RecyclerView items = menu.binding.getRecyclerView();

        // Long shadow: picking it switches the effect on; its switch turns it off again.
        items.getChildAt(5).performClick();
        // Idling runs the transaction that shows the sheet, so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        LongShadowFragment longShadow = (LongShadowFragment) menu.getChildFragmentManager().findFragmentByTag("ShadowBottomSheetFragment");
        assertTrue(longShadow.binding.enabledCheck.isChecked());
        longShadow.binding.enabledCheck.setChecked(false);
        assertFalse(config.getLogo().getLongShadow().getEnabled());
        // Turning the switch off also sends an UPDATE_ICONS broadcast, the latest one sent.
        assertEquals("UPDATE_ICONS", lastBroadcast());

        // Shadow: the switch writes the bean; the colour button opens the colour sheet on the shadow's colour.
        items.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowConfigFragment shadow = null;
        // This sheet is found by type, not by tag; if several are present, the last one listed
        // wins.
        for (Fragment f : menu.getChildFragmentManager().getFragments()) {
            if (f instanceof ShadowConfigFragment) shadow = (ShadowConfigFragment) f;
        }
        shadow.binding().enableSwitch.setChecked(false);
        assertFalse(config.getLogo().getShadow().getEnabled());
        shadow.binding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorEditBottomSheet shadowColor = (ColorEditBottomSheet) shadow.getChildFragmentManager().findFragmentByTag("ColorEditBottomSheetFragment");
        // assertSame means the colour sheet edits the shadow's own ColorInfo object, not a copy.
        assertSame(config.getLogo().getShadow().getColor(), shadowColor.colorInfo);

        // Stroke: the colour button edits the stroke's fill.
        items.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StrokeConfigFragment stroke = (StrokeConfigFragment) menu.getChildFragmentManager().findFragmentByTag("StrokeBottomSheetFragment");
        stroke.binding().actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorEditBottomSheet strokeColor = (ColorEditBottomSheet) stroke.getChildFragmentManager().findFragmentByTag("ColorEditBottomSheetFragment");
        assertSame(config.getLogo().getStroke().getFill(), strokeColor.colorInfo);
    }

    @Test
    public void textureAndDecorationSheetsOpenTheirColourPickerAndImageImport() throws Exception {
        // Saves a config as configs.json under icon_studio/configs/Deco in the external files
        // directory; the editor loads it by the name given in the "config" extra.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "icon_studio/configs/Deco");
        dir.mkdirs();
        IconConfig saved = new IconConfig();
        saved.setTitle("Deco");
        Files.write(new File(dir, "configs.json").toPath(), new Gson().toJson(saved).getBytes());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("config", "Deco");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, open).setup().visible().get();
        settle();
        // Tab 2 matches provider 2, the grid whose rows open the texture and decoration sheets.
        editor.getBinding().getTabLayout().getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        IconConfig config = editor.getEditableIconConfigState().getValue();
        IconGridFragment menu = editor.getConfigProvidersState().getValue().get(2);
        androidx.fragment.app.FragmentManager sheets = menu.getChildFragmentManager();

        // Texture: the colour swatch edits the texture's fill; the import button lists texture images.
        menu.binding.getRecyclerView().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextureConfigFragment texture = (TextureConfigFragment) sheets.findFragmentByTag("TextureBottomSheetFragment");
        texture.binding.getColorView().performClick();
        // Runs the pending commit so findFragmentByTag sees the dialog the click showed.
        sheets.executePendingTransactions();
        ColorPickerDialogFragment picker = (ColorPickerDialogFragment) sheets.findFragmentByTag("ColorSelectFragment");
        assertSame(config.getGlobal().getTexture().getFill(), picker.colorInfo);
        // The picker is removed before the next click, so the later lookup by the same tag finds
        // the decoration's picker rather than this one; the image dialog is removed for the same
        // reason.
        sheets.beginTransaction().remove(picker).commitNow();
        texture.binding.getScreenButton().performClick();
        sheets.executePendingTransactions();
        ImageSelectDialog images = (ImageSelectDialog) sheets.findFragmentByTag("ImageSelectDialog");
        // getImageType tells which kind of images the import dialog lists: texture here,
        // decoration below.
        assertEquals("texture", images.getImageType());
        sheets.beginTransaction().remove(images).commitNow();

        // Decoration: the display-mode switch maps to 1/0; swatch and import as above, on the decoration.
        menu.binding.getRecyclerView().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The decoration sheet is registered under the tag GlossyBottomSheetFragment.
        DecorationConfigFragment decoration = (DecorationConfigFragment) sheets.findFragmentByTag("GlossyBottomSheetFragment");
        decoration.binding.getDisplayModeSwitch().setChecked(true);
        assertEquals(1, config.getGlobal().getDecorations().get(0).getDisplaymode());
        decoration.binding.getDisplayModeSwitch().setChecked(false);
        assertEquals(0, config.getGlobal().getDecorations().get(0).getDisplaymode());
        decoration.binding.getColorView().performClick();
        sheets.executePendingTransactions();
        picker = (ColorPickerDialogFragment) sheets.findFragmentByTag("ColorSelectFragment");
        // The decoration's swatch hands the picker the first decoration's own fill object.
        assertSame(config.getGlobal().getDecorations().get(0).getFill(), picker.colorInfo);
        decoration.binding.getScreenButton().performClick();
        sheets.executePendingTransactions();
        images = (ImageSelectDialog) sheets.findFragmentByTag("ImageSelectDialog");
        assertEquals("decoration", images.getImageType());
    }
}
