package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.p.launcher.Launcher;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.ChoseAppsActivity;

import app.sidebar.holders.AppEntry;
import app.sidebar.holders.IconViewHolder;
import app.sidebar.holders.ToolsGridHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SidebarActivityTest {
    @Test
    public void favouriteAppsLeaveOutHiddenOnesArePaddedAndPickedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_sidebar_favorites", "org.example.notes/.Main;org.example.games/.Main;org.example.mail/.Main;")
                .putString("pref_hide_apps", "org.example.games;").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ListView list = launcher.findViewById(R.id.entries);
        for (int i = 0; i < list.getCount(); i++) {
            if (launcher.getString(R.string.sidebar_title).equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        SidebarActivity screen = Robolectric.buildActivity(SidebarActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ArrayList<?> items = screen.sidebar.favoritesCard.items;
        // the hidden app is left out; the default theme pads the five-column grid to two rows
        assertEquals(10, items.size());
        assertEquals("org.example.notes", ((AppEntry) items.get(0)).componentName.getPackageName());
        assertEquals("org.example.mail", ((AppEntry) items.get(1)).componentName.getPackageName());
        assertTrue(((AppEntry) items.get(2)).isPlaceholder);
        assertTrue(((AppEntry) items.get(9)).isLastPlaceholder);

        // a placeholder opens the app chooser with the shown favourites and the hidden apps
        RecyclerView grid = screen.findViewById(R.id.sidebar_tool_collection);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        ((IconViewHolder) grid.findViewHolderForAdapterPosition(2)).icon.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(2, chooser.getParcelableArrayListExtra("intent_key_apps").size());
        assertEquals("org.example.games;", chooser.getStringExtra("intent_key_hidden_apps"));

        // the picked apps become the favourites; in theme mode 1 a short list pads to one row
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_sidebar_theme_mode", 1).commit();
        // the flag is static and only the other themes set it
        ToolsGridHolder.isExpanded = false;
        ArrayList<ComponentName> picked = new ArrayList<>(Arrays.asList(
                new ComponentName("org.example.maps", ".Main"), new ComponentName("org.example.games", ".Main")));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
        assertEquals("org.example.maps/.Main;org.example.games/.Main;",
                PreferenceManager.getDefaultSharedPreferences(app).getString("pref_sidebar_favorites", ""));
        screen.sidebar.reload();
        items = screen.sidebar.favoritesCard.items;
        assertEquals(5, items.size());
        assertEquals("org.example.maps", ((AppEntry) items.get(0)).componentName.getPackageName());
        assertTrue(((AppEntry) items.get(4)).isLastPlaceholder);
    }
}
