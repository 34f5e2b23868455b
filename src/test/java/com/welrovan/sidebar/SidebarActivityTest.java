/*
 * Exercises the sidebar screen's calendar, favourite-apps and storage cards, and the app chooser
 * they open, all through Robolectric shadows. The calendar test grants the permission and answers
 * calendar queries with a fixed one-event cursor. The favourites tests seed the favourites and
 * hidden-app preferences or the installed apps, tap grid cells after forcing a layout, and feed
 * the chooser's result back to the sidebar. The storage figures come from stats registered for the
 * data directory.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.sidebar.view.OSCalendarView;

import app.sidebar.holders.AppEntry;
import app.sidebar.holders.IconViewHolder;
import app.sidebar.holders.ToolsGridHolder;

import app.launcher.AppsProvider;
import app.launcher.AppsProviderTest;
import com.p.launcher.FastBitmapDrawable;
import com.welrovan.sidebar.view.StorageManageView;
import android.os.Environment;
import org.robolectric.shadows.ShadowStatFs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SidebarActivityTest {
    static SidebarActivity openFromLauncher() {
        return testing.EffectScreens.open(RuntimeEnvironment.getApplication().getString(R.string.sidebar_title), SidebarActivity.class);
    }

    /** The calendar's instances: one event today, 09:00 to 09:30. */
    public static class TodayProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the query's arguments and returns a single row in the caller's projection. The
         * values are placed by position, so they line up with the columns the sidebar asks for.
         * The begin time is today at 09:00 with the current seconds and milliseconds left in
         * place, and the end is 30 * 60 * 1000 = 1,800,000 ms later.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 9);
            day.set(Calendar.MINUTE, 0);
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Stand-up", day.getTimeInMillis(), day.getTimeInMillis() + 30 * 60 * 1000, 0xff3366cc});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void calendarCardAsksForThePermissionThenShowsTodayAndOpensTheCalendar() {
        SidebarActivity screen = openFromLauncher();
        OSCalendarView calendar = screen.sidebar.calendarCard;
        assertEquals(0, calendar.scheduleItems.size());
        calendar.performClick();
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // only the permission is asked for, the calendar is not opened
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(TodayProvider.class, CalendarContract.AUTHORITY);
        // The callback is called directly after the permission is granted and the provider
        // registered, so whatever it loads finds both in place. The event then shows as 09:00 -
        // 09:30: hours and minutes are kept and seconds are dropped.
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Stand-up", calendar.scheduleItems.get(0).title);
        assertEquals("09:00 - 09:30", calendar.scheduleItems.get(0).duration);

        // With the permission held, a click opens the calendar's time view instead of asking
        // again.
        calendar.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith("content://com.android.calendar/time/"));
    }

    @Test
    public void favouriteAppsLeaveOutHiddenOnesArePaddedAndPickedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // Favourites are stored as component strings, each ended by a semicolon, and hidden apps
        // as package names in the same form.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_sidebar_favorites", "org.example.notes/.Main;org.example.games/.Main;org.example.mail/.Main;")
                .putString("pref_hide_apps", "org.example.games;").commit();
        SidebarActivity screen = openFromLauncher();
        ArrayList<?> items = screen.sidebar.favoritesCard.items;
        // the hidden app is left out; the default theme pads the five-column grid to two rows
        assertEquals(10, items.size());
        assertEquals("org.example.notes", ((AppEntry) items.get(0)).componentName.getPackageName());
        assertEquals("org.example.mail", ((AppEntry) items.get(1)).componentName.getPackageName());
        assertTrue(((AppEntry) items.get(2)).isPlaceholder);
        assertTrue(((AppEntry) items.get(9)).isLastPlaceholder);

        // a placeholder opens the app chooser with the shown favourites and the hidden apps
        RecyclerView grid = screen.findViewById(R.id.sidebar_tool_collection);
        // A RecyclerView only creates view holders for laid-out children, so the grid is measured
        // and laid out at 1000 by 1000 before holders are looked up.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        ((IconViewHolder) grid.findViewHolderForAdapterPosition(2)).icon.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), chooser.getComponent().getClassName());
        // The two shown favourites, notes and mail, are passed, and the hidden list is passed on
        // as stored.
        assertEquals(2, chooser.getParcelableArrayListExtra("intent_key_apps").size());
        assertEquals("org.example.games;", chooser.getStringExtra("intent_key_hidden_apps"));

        // the picked apps become the favourites; in theme mode 1 a short list pads to one row
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_sidebar_theme_mode", 1).commit();
        // the flag is static and only the other themes set it
        ToolsGridHolder.isExpanded = false;
        ArrayList<ComponentName> picked = new ArrayList<>(Arrays.asList(
                new ComponentName("org.example.maps", ".Main"), new ComponentName("org.example.games", ".Main")));
        // receiveResult delivers the chooser's answer to the sidebar's onActivityResult, and the
        // sidebar writes the picks back in the same semicolon form.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
        assertEquals("org.example.maps/.Main;org.example.games/.Main;",
                PreferenceManager.getDefaultSharedPreferences(app).getString("pref_sidebar_favorites", ""));
        // After the reload, the theme-1 grid is one row of five that ends in the last placeholder.
        screen.sidebar.reload();
        items = screen.sidebar.favoritesCard.items;
        assertEquals(5, items.size());
        assertEquals("org.example.maps", ((AppEntry) items.get(0)).componentName.getPackageName());
        assertTrue(((AppEntry) items.get(4)).isLastPlaceholder);
    }

    /**
     * Measures and lays out the list at 1000 by 1000 so its view holders exist for
     * findViewHolderForAdapterPosition.
     */
    static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void anAppPickedInTheChooserShowsItsIconAndLaunches() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Cleared before the apps are added, because a static instance outlives the test that
        // created it.
        AppsProvider.instance = null;
        AppsProviderTest.addApp(app, "com.example.mail", "Mail");
        AppsProviderTest.addApp(app, "com.example.maps", "Maps");
        SidebarActivity screen = openFromLauncher();
        ((IconViewHolder) laidOut(screen, R.id.sidebar_tool_collection).findViewHolderForAdapterPosition(0)).icon.performClick();
        Intent toChooser = shadowOf(screen).getNextStartedActivityForResult().intent;

        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, toChooser).setup().get();
        // The chooser lists the two installed apps. The second is picked by tapping its row and
        // confirmed with OK, and its result code and intent are handed back to the sidebar.
        assertEquals(2, chooser.appInfos.size());
        ComponentName pick = chooser.appInfos.get(1).componentName;
        laidOut(chooser, R.id.app_list).findViewHolderForAdapterPosition(1).itemView.performClick();
        chooser.findViewById(R.id.ok).performClick();
        shadowOf(screen).receiveResult(toChooser, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        ImageView icon = ((IconViewHolder) laidOut(screen, R.id.sidebar_tool_collection).findViewHolderForAdapterPosition(0)).icon;
        // After the result, the first cell shows the picked app's icon as a FastBitmapDrawable,
        // and tapping it starts that component.
        assertTrue(icon.getDrawable() instanceof FastBitmapDrawable);
        icon.performClick();
        assertEquals(pick, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    @Test
    public void theChooserKeepsThePicksWithinItsMax() throws Exception {
        AppsProvider.instance = null;
        AppsProviderTest.addApp(RuntimeEnvironment.getApplication(), "com.example.mail", "Mail");
        AppsProviderTest.addApp(RuntimeEnvironment.getApplication(), "com.example.maps", "Maps");
        ArrayList<ComponentName> picked = new ArrayList<>(Arrays.asList(new ComponentName("com.example.mail", "com.example.mail.Main")));
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, new Intent()
                .putParcelableArrayListExtra("intent_key_apps", picked).putExtra("intent_key_max", 1)).setup().get();
        RecyclerView list = laidOut(chooser, R.id.app_list);
        // the platform gives no order
        int mail = "com.example.mail".equals(chooser.appInfos.get(0).componentName.getPackageName()) ? 0 : 1;
        // maps is refused while mail fills the one place, taken once mail is let go
        list.findViewHolderForAdapterPosition(1 - mail).itemView.performClick();
        // A refused pick leaves the selection equal to the list the chooser was started with.
        assertEquals(picked, chooser.selectedApps);
        // Tapping mail again unpicks it, which frees the one place for maps.
        list.findViewHolderForAdapterPosition(mail).itemView.performClick();
        list.findViewHolderForAdapterPosition(1 - mail).itemView.performClick();
        assertEquals(Arrays.asList(new ComponentName("com.example.maps", "com.example.maps.Main")), chooser.selectedApps);
    }

    @Test
    public void storageCardShowsTheFreeSpace() {
        // 4096-byte blocks: 1,000,000 in all, 50,000 available
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 50_000, 50_000);
        // 50,000 free blocks of 4096 bytes are 204,800,000 bytes, and divided by 1024 * 1024 that
        // gives 195.3 MB. 950,000 of 1,000,000 blocks used is 95%, and 95% of 360 degrees is 342.
        StorageManageView card = openFromLauncher().sidebar.storageCard;
        assertEquals("195.3 MB", card.availedStorageText.getText().toString());
        assertEquals(342, card.storageImage.progressAngle);
        // the card is white: its text takes the card text colour
        assertEquals(card.getResources().getColor(R.color.sidebar_card_text_color), card.availedStorageText.getCurrentTextColor());
    }
}
