/*
 * Robolectric tests of the parallax wallpaper screen, opened from a launcher entry, with a
 * parallax page and a "mine" page driven by a bottom tab bar and a pager. The "mine" page lists
 * the entries saved in "pref_mine_wallpaper_data". The parallax page lists the saved type-1
 * entries and the entries served from "app.server.url". The tests also cover the sort popup,
 * storing a picked mesh folder's name, and downloading and applying a wallpaper from its preview.
 * The screen keeps its lists in static fields, so an earlier load carries over to later screens in
 * the same run. The @After method clears the server property, and the download test clears
 * Request.pendingDownloads.
 */
package com.gallerio.compat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.PopupWindow;

import com.lib.request.Request;
import com.p.launcher.Launcher;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.wallpaper.WallpaperItem;
import com.welrovan.plauncher.R;
import com.welrovan.standin.AppServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class ParallaxWallpaperActivityTest {
    /** The storage provider: every document is the folder "mesh". */
    public static class FolderProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns a single row: the MIME type column gets the directory type and every
         * other requested column gets "mesh", so any name the screen reads is "mesh".
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals(DocumentsContract.Document.COLUMN_MIME_TYPE)
                        ? DocumentsContract.Document.MIME_TYPE_DIR : "mesh";
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Reads the launcher list's items as strings, so an entry's position can be found by its
     * title.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    /** The names in a page's grid, in the order shown. */
    private static List<String> names(od.ParallaxController page) {
        List<String> names = new ArrayList<>();
        for (Object item : page.adapter.items) {
            // Each grid item is a WallpaperItem whose name is collected in the order shown.
            names.add(((WallpaperItem) item).name);
        }
        return names;
    }

    @Test
    public void listsBothPagesKeepsTabsInStepSortsAndStoresTheMeshFolder() {
        // AsyncTask work runs inline on the calling thread, so a single looper idle finishes
        // loading.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Two type-1 entries and one type-8 entry: the parallax page shows only hills and sea,
        // while the mine page shows all three in the saved order.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_mine_wallpaper_data",
                "[{\"name\":\"hills\",\"type\":1},{\"name\":\"cats\",\"type\":8},{\"name\":\"sea\",\"type\":1}]").commit();
        ListView entries = launcher.findViewById(R.id.entries);
        entries.performItemClick(null, names(entries).indexOf(launcher.getString(R.string.parallax_wallpapers_title)), 0);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ParallaxWallpaperActivity a = Robolectric.buildActivity(ParallaxWallpaperActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // After this successful load the state is 2; the failure test expects 1.
        assertEquals(2, a.parallaxFragment.loadState);
        assertEquals(List.of("hills", "sea"), names(a.parallaxFragment));
        assertEquals(List.of("hills", "cats", "sea"), names(a.mineFragment));

        // A tab click turns the pager; a swipe moves the tab highlight.
        a.bottomTabView.getChildAt(1).performClick();
        // A tab click moves the pager, and moving the pager updates the tab bar's selected index.
        assertEquals(1, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(0);
        assertEquals(0, a.bottomTabView.selectedIndex);

        a.findViewById(R.id.sort).performClick();
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.sort_latest).performClick();
        // Sorting by latest reverses the saved order, so sea, stored after hills, now comes first.
        assertEquals(List.of("sea", "hills"), names(a.parallaxFragment));
        // Choosing a sort also closes the popup.
        assertEquals(false, popup.isShowing());

        // The folder picked from the menu for a test mesh is remembered by name; a cancelled pick stores nothing.
        Robolectric.setupContentProvider(FolderProvider.class, "com.android.externalstorage.documents");
        Intent picked = new Intent().setData(DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "primary:Download/mesh"));
        shadowOf(a).clickMenuItem(R.id.pick_mesh_folder);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // The cancelled result carries the same data as the accepted one, so nothing is stored
        // only because of the result code.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, picked);
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(a).getString("test_3d_mesh_name", ""));
        shadowOf(a).clickMenuItem(R.id.pick_mesh_folder);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The stored value matches the name FolderProvider returns for the folder.
        assertEquals("mesh", PreferenceManager.getDefaultSharedPreferences(a).getString("test_3d_mesh_name", ""));
    }

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Runs after every test, including the failure test, which leaves the property set to a
        // failing address.
        System.clearProperty("app.server.url");
    }

    @Test
    public void servedWallpapersAreListedBesideTheSavedOnesAndOneDownloadsAndAppliesFromItsPreview() throws Exception {
        File dir = new File(tmp.getRoot(), "res.example/parallax_wallpaper");
        dir.mkdirs();
        // Two served entries: hills has only a zip URL, while sea also has a preview, a "prime"
        // flag and a config.
        Files.write(new File(dir, "list.json").toPath(), ("[{\"name\":\"hills\",\"type\":1,\"zip_url\":\"hills.zip\"},"
                + "{\"name\":\"sea\",\"type\":1,\"prime\":false,\"preview_url\":\"sea.png\",\"zip_url\":\"sea.zip\",\"config\":\"[]\"}]").getBytes(StandardCharsets.UTF_8));
        // sea.zip holds a config.json, the file the preview's download is expected to provide.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "sea.zip")))) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write("[]".getBytes(StandardCharsets.UTF_8));
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_mine_wallpaper_data", "[{\"name\":\"hills\",\"type\":1}]").commit();
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            System.setProperty("app.server.url", server.url());
            ParallaxWallpaperActivity a = testing.EffectScreens.open("Parallax wallpapers", ParallaxWallpaperActivity.class);
            testing.WaitsKt.waitFor(() -> names(a.parallaxFragment).size() == 2);
            // Hills is both saved and served, yet the page lists it only once next to sea.
            assertEquals(List.of("hills", "sea"), names(a.parallaxFragment));
            assertEquals(List.of("hills"), names(a.mineFragment)); // the served ones are not "mine"

            RecyclerView grid = a.parallaxFragment.getView().findViewById(R.id.wallpaper_list);
            // Laying out the grid creates its children, so child 1 (sea) can be clicked.
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 1000);
            grid.getChildAt(1).performClick();
            PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
            // The first click starts the download, and the test waits for the button to reach
            // state 3.
            preview.progressButton.performClick();
            testing.WaitsKt.waitFor(() -> preview.progressButton.state == 3);
            preview.progressButton.performClick();
            // The second click applies the wallpaper; half a second of looper time lets the
            // delayed step start the live-wallpaper chooser.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(preview).getNextStartedActivity().getAction());
        } finally {
            // The pending-download list is static, so it is cleared for later tests.
            Request.pendingDownloads.clear();
        }
    }

    @Test
    public void aFailedLoadWithNothingStoredShowsTheFailureState() throws Exception {
        // An earlier load in the same run fills the screen's static lists; nothing is stored.
        File dir = new File(tmp.getRoot(), "res.example/parallax_wallpaper");
        dir.mkdirs();
        // One served entry, so the static list ends up with exactly one item.
        Files.write(new File(dir, "list.json").toPath(), "[{\"name\":\"sea\",\"type\":1}]".getBytes(StandardCharsets.UTF_8));
        // Runs the load inline, as in the first test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            System.setProperty("app.server.url", server.url());
            testing.EffectScreens.open("Parallax wallpapers", ParallaxWallpaperActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ParallaxWallpaperActivity.parallaxWallpaperList.size());
        // Nothing answers at port 1, so the next load fails.
        System.setProperty("app.server.url", "http://localhost:1/");
        ParallaxWallpaperActivity a = testing.EffectScreens.open("Parallax wallpapers", ParallaxWallpaperActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Even with a static list already filled, a failed load with nothing stored shows state 1
        // and the failure view.
        assertEquals(1, a.parallaxFragment.loadState);
        assertEquals(View.VISIBLE, a.parallaxFragment.getView().findViewById(R.id.load_failed).getVisibility());
    }
}
