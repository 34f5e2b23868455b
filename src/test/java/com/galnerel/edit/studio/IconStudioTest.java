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

import app.iconeditor.IconGridFragment;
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
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** OK on the last shown name dialog (the one holding the name field), leaving the proposed name. */
    private static String confirmName() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            AlertDialog dialog = (AlertDialog) shown.get(i);
            if (dialog.isShowing() && dialog.getListView() == null && findEdit(dialog.getWindow().getDecorView()) != null) {
                String name = findEdit(dialog.getWindow().getDecorView()).getText().toString();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return name;
            }
        }
        throw new AssertionError("no name dialog");
    }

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
        assertEquals("IconPack", started.getStringExtra("config"));
        home.getBinding().getNavButton().performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("apply_icon_pack", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void newPackIsNamedThenEditedThroughTwoSheetsAndSaved() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().getActionButton().performClick();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        File configs = new File(editor.getExternalFilesDir(null), "icon_studio/configs");

        // A new config asks for its pack's name first: the dialog proposes "IconPack" and saves it.
        assertEquals(View.GONE, editor.getBinding().getContentView().getVisibility());
        assertEquals("IconPack", confirmName());
        settle();
        assertTrue(new File(configs, "IconPack/configs.json").exists());
        assertTrue(new File(configs, "IconPack/appfilter.xml").exists());

        // Reload shows the editor; the Background menu's Stroke and Shadow sheets edit the config.
        editor.getBinding().getRedoButton().performClick();
        settle();
        assertEquals(View.VISIBLE, editor.getBinding().getContentView().getVisibility());
        editor.getBinding().getTabLayout().getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        IconGridFragment menu = editor.getConfigProvidersState().getValue().get(1);
        RecyclerView items = menu.binding.getRecyclerView();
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
        assertEquals("IconPack 1", confirmName());
        settle();
        File saved = new File(configs, "IconPack 1");
        IconConfig config = new Gson().fromJson(new String(Files.readAllBytes(new File(saved, "configs.json").toPath())),
                IconConfig.class);
        assertEquals("IconPack 1", config.getTitle());
        assertTrue(config.getBackground().getStroke().getEnabled());
        assertEquals(0.07f, config.getBackground().getStroke().getWidth(), 0.001f);
        assertTrue(config.getBackground().getShadow().getEnabled());
        assertEquals(20f, config.getBackground().getShadow().getRadius(), 0.001f);
        assertTrue(new File(saved, "preview.png").length() > 0);
    }
}
