/*
 * Downloads a style file from a local server into a temporary file through
 * Request.downloadResource with a StyleDownloadCallback. It then checks what the callback does to
 * the loading view: the view is hidden after a download for an attached fragment, and left visible
 * when onSuc runs for a fragment that was never added to an activity.
 */
package app.clockstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.Request;
import com.welrovan.standin.AppServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StyleDownloadCallbackTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aDownloadedStyleHidesItsLoadingViewAndADetachedListDropsIt() throws Exception {
        File root = tmp.newFolder("server");
        new File(root, "files.example/clock").mkdirs();
        // The server root mirrors the request path, so the URL built below serves this two-byte
        // file.
        Files.write(new File(root, "files.example/clock/digital.json").toPath(), "{}".getBytes());
        try (AppServer server = new AppServer(root, 0)) {
            System.setProperty("app.server.url", server.url());
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            StyleFragment fragment = new StyleFragment();
            // commitNow attaches the fragment at once, before the download can complete.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "styles").commitNow();
            View loading = new View(activity);
            File file = new File(tmp.getRoot(), "digital.json");

            Request.Companion.downloadResource(activity, server.url() + "files.example/clock/digital.json", file,
                    new StyleDownloadCallback(fragment, loading, "digital", new StyleAdapter(fragment, null), 0));
            // Polls for up to 250 × 20 ms = 5 s and idles the main looper each turn, so work
            // posted to the main thread runs; the loop stops as soon as the view is GONE.
            for (int i = 0; i < 250 && loading.getVisibility() != View.GONE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(View.GONE, loading.getVisibility());
            assertTrue(file.length() > 0);

            // A list that went away before the download ended is left as it is.
            View other = new View(activity);
            // This callback's fragment was never committed and its adapter got a null fragment; a
            // new View starts VISIBLE, so an unchanged view shows that nothing was hidden.
            new StyleDownloadCallback(new StyleFragment(), other, "digital", new StyleAdapter(null, null), 0).onSuc();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, other.getVisibility());
        }
    }
}
