/*
 * Drives the live-wallpaper preview end to end in Robolectric. Each test writes a thumbnail and a
 * zip under a temporary folder and serves that folder over a local AppServer. It then opens
 * PreviewActivity from the Launcher with a WallpaperItem that points at those URLs. The first
 * click on the progress button downloads and unpacks the zip, and a second click sends the
 * change-live-wallpaper intent that appliedService checks. The await and appliedService helpers
 * run the main looper so that results posted back to it are delivered. tearDown resets Glide and
 * the shared pending-download list, both static, so they do not carry over into the next test.
 */
package com.tortadex.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.gallerio.compat.ParallaxWallpaperActivity;
import com.lib.request.Request;
import com.p.launcher.Launcher;
import com.tcg.libgdxwallpaper.FireworkLiveWallpaper;
import com.tortadex.wallpaper.LiveEffectWallpaperService;
import com.tortadex.wallpaper.WallpaperItem;
import com.tortadex.wallpaper.WallpaperListActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import app.liveeffect.util.LiveEffectUtils;

/** The live-wallpaper preview as the wallpaper grid opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = testing.RecordingWallpaperManager.class)
public class PreviewDownloadTest {
    /**
     * A new folder for each test. Its root is what AppServer serves, so a file written at
     * files.example/NAME.zip is reached at the server URL plus that same path.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        Glide.tearDown();
        // A failed download stays listed as pending (DownloadResourceCallback.onFailure keeps it).
        Request.pendingDownloads.clear();
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted callbacks run, then
     * sleeps 20 ms. The closing assertion fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves NAME.png (the thumbnail) and NAME.zip (a picture and its config). */
    private void serve(String name) throws Exception {
        File dir = new File(tmp.getRoot(), "files.example");
        dir.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name + ".png"));
        // The zip holds a config.json containing an empty JSON array and one 8x8 PNG named a.png.
        // The first test expects exactly these two names in the stored file list.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")))) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write("[]".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("a.png"));
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", zip);
        }
    }

    /**
     * Builds the item the way the grid hands it over: type 1, thumbnail and resource URLs under
     * the served folder, and the given config string. A real Launcher is set up so
     * PreviewActivity.start has an activity to launch from, and the intent it records is replayed
     * into a new PreviewActivity.
     */
    private static PreviewActivity open(String url, String name, String config) {
        WallpaperItem item = new WallpaperItem(name);
        item.type = 1;
        item.thumbnail = url + "files.example/" + name + ".png";
        item.resourceUrl = url + "files.example/" + name + ".zip";
        item.config = config;
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PreviewActivity.start(launcher, item);
        return Robolectric.buildActivity(PreviewActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /**
     * Lets half a second of main-looper time pass so delayed work after the apply click runs. It
     * then expects the next started activity to be the change-live-wallpaper screen, together with
     * a "Wallpaper applied" toast, and returns the service component that intent names.
     */
    private static ComponentName appliedService(PreviewActivity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals("Wallpaper applied", ShadowToast.getTextOfLatestToast());
        return set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
    }

    @Test
    public void aWallpaperIsShownDownloadedSavedToMineAndApplied() throws Exception {
        serve("sea");
        // Runs AsyncTask work inline on the calling thread, so tasks the preview starts finish
        // within the click or looper idle that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Built before the download so its mine page is already open when the wallpaper is saved;
        // later assertions read that page's adapter to find the new entry.
        ParallaxWallpaperActivity parallax = Robolectric.buildActivity(ParallaxWallpaperActivity.class).setup().get();
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            // The config names one photo layer whose file_path matches the a.png inside the served
            // zip.
            PreviewActivity a = open(server.url(), "sea", "[{\"type\":\"photo\",\"file_path\":\"a.png\"}]");
            await(() -> a.previewImage.getDrawable() != null);

            a.progressButton.performClick();
            // After the download the button reaches state 3, the state in which its label reads
            // Apply.
            await(() -> a.progressButton.state == 3);
            assertEquals("Apply", a.progressButton.getText().toString());
            String dir = LiveEffectUtils.getWallpaperDir(a, "sea");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
            // The stored file list is keyed by the wallpaper's directory and joins the unpacked
            // entry names, each followed by a semicolon.
            assertEquals("a.png;config.json;", prefs.getString("pref_file_list_" + dir, null));
            await(() -> new File(LiveEffectUtils.getThumbnailPath(a, "sea")).isFile());

            // "Mine" holds it, and the open parallax screen's mine page lists it.
            assertTrue(prefs.getString("pref_mine_wallpaper_data", "").contains("\"sea\""));
            java.util.ArrayList mine = parallax.mineFragment.adapter.items;
            // The newly saved wallpaper is expected as the last item on the mine page.
            assertEquals("sea", ((WallpaperItem) mine.get(mine.size() - 1)).name);
            // The live-wallpaper grid opens it again with its kept thumbnail, zip and config.
            WallpaperListActivity grid = testing.EffectScreens.open("Live wallpapers", WallpaperListActivity.class);
            ((androidx.recyclerview.widget.RecyclerView) grid.findViewById(com.welrovan.plauncher.R.id.wallpaper_list)).getChildAt(0).performClick();
            // Clicking the grid's first child must start a preview whose item carries the local
            // thumbnail path in place of the remote URL, while its resource URL and config stay
            // the same.
            Intent reopen = shadowOf(grid).getNextStartedActivity();
            WallpaperItem again = reopen.getParcelableExtra("extra_wallpaper_item");
            assertEquals(LiveEffectUtils.getThumbnailPath(a, "sea"), again.thumbnail);
            assertEquals(a.wallpaperItem.resourceUrl, again.getResourceUrl());
            assertEquals(a.wallpaperItem.config, again.getConfig());

            // its files are there, so it opens ready to apply
            PreviewActivity b = Robolectric.buildActivity(PreviewActivity.class, reopen).setup().get();
            // The unpacked files already exist, so the reopened preview starts ready to apply
            // without another download.
            assertEquals("Apply", b.progressButton.getText().toString());
            b.progressButton.performClick();
            assertEquals(LiveEffectWallpaperService.class.getName(), appliedService(b).getClassName());
            // Applying also records the wallpaper's directory under pref_current_path.
            assertEquals(dir, prefs.getString("pref_current_path", null));
        }
    }

    @Test
    public void aFireworkWallpaperAppliesTheDeclaredFireworkService() throws Exception {
        serve("fire");
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            // The config names a firework layer instead of a photo file, and applying it must pick
            // FireworkLiveWallpaper rather than LiveEffectWallpaperService.
            PreviewActivity a = open(server.url(), "fire", "[{\"name\":\"firework\"}]");
            a.progressButton.performClick();
            await(() -> a.progressButton.state == 3);
            // This second click on the same button, now in its Apply state, applies the wallpaper.
            a.progressButton.performClick();
            assertEquals(FireworkLiveWallpaper.class.getName(), appliedService(a).getClassName());
        }
        // Both services must be declared with the BIND_WALLPAPER permission and a nonzero
        // android.service.wallpaper meta-data resource, which Android requires before a wallpaper
        // service can be chosen.
        for (Class<?> service : new Class<?>[]{FireworkLiveWallpaper.class, LiveEffectWallpaperService.class}) {
            ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(
                    new ComponentName(RuntimeEnvironment.getApplication(), service), PackageManager.GET_META_DATA);
            assertEquals(Manifest.permission.BIND_WALLPAPER, info.permission);
            assertNotEquals(0, info.metaData.getInt("android.service.wallpaper"));
        }
    }

    @Test
    public void aFailedDownloadReenablesTheButton() throws Exception {
        // The server is closed before the preview opens, so the URL reaches nothing and the
        // download fails.
        String url;
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            url = server.url();
        }
        PreviewActivity a = open(url, "gone", "[]");
        a.progressButton.performClick();
        // A failed download shows an "error" toast and returns the button to state 0, clickable
        // again.
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.progressButton.isClickable());
        assertEquals(0, a.progressButton.state);
    }
}
