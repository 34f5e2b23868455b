/*
 * Runs PageLoadTask against a local AppServer serving HTML files and records which
 * AsyncRequestListener callback fires. load gives the task a weakly held listener and a mode,
 * executes it with one URL, and polls until an event arrives. The mode comes back as the request
 * code, and an empty body, a missing file or a malformed URL each give one error.
 */
package widget.clock;

import static org.junit.Assert.assertEquals;

import com.welrovan.standin.AppServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageLoadTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each callback becomes one string: either "error" or the request code, a space and the
     * result.
     */
    static class Recorder implements AsyncRequestListener {
        final List<String> events = new ArrayList<>();
        public void asyncRequestError(Exception ex) { events.add("error"); }
        public void asyncRequestSuccess(String result, int requestCode) { events.add(requestCode + " " + result); }
    }

    private List<String> load(int mode, String url) throws Exception {
        Recorder recorder = new Recorder();
        PageLoadTask task = new PageLoadTask();
        // The task holds the listener only weakly, and the local recorder keeps it reachable until
        // load returns.
        task.target = new WeakReference(recorder);
        task.mode = mode;
        // Its typed caller hands a String[] (doInBackground casts the params to one).
        task.execute((Object[]) new String[]{url});
        // Polls up to 250 rounds of 20 ms, about 5 s, and idles the main looper each round so the
        // task's result callback runs. It stops at the first event.
        for (int i = 0; i < 250 && recorder.events.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return recorder.events;
    }

    @Test
    public void theWeatherPageIsLoadedFromTheServerAndAnEmptyOrMissingPageIsAnError() throws Exception {
        File root = tmp.newFolder("server");
        new File(root, "res.example/weather").mkdirs();
        Files.write(new File(root, "res.example/weather/today.html").toPath(), "<html><body>Sunny 21</body></html>".getBytes());
        Files.write(new File(root, "res.example/weather/empty.html").toPath(), "<html><body> </body></html>".getBytes());
        try (AppServer server = new AppServer(root, 0)) {
            String base = server.url() + "res.example/weather/";
            // The mode passed in is echoed as the request code, here -1 and then 102.
            assertEquals(List.of("-1 <html><body>Sunny 21</body></html>"), load(-1, base + "today.html"));
            assertEquals(List.of("102 <html><body>Sunny 21</body></html>"), load(102, base + "today.html"));
            // A body holding only whitespace counts as an error.
            assertEquals(List.of("error"), load(102, base + "empty.html"));
            // A missing file and a string that is not a URL both end in a single error event.
            assertEquals(List.of("error"), load(-1, base + "missing.html"));
            assertEquals(List.of("error"), load(-1, "not a url"));
        }
    }
}
