/*
 * Robolectric tests exercise Request's companion jobs (node data requests, resource and file
 * downloads, previews) and IconPackSectionController. They run against a local AppServer rooted in
 * the "server" subfolder of a temporary folder. Work finishes off the main thread and callbacks
 * land on it, so await alternates idling the main looper and sleeping until a condition holds.
 * Recorder and Listener log callbacks as strings, so a test can compare whole event sequences. A
 * version stored through PrefUtils marks the point at which a node reply has been cached.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;


import app.iconmanager.IconPackManager;
import app.iconpack.IconPackSectionController;

import com.android.customization.model.decorator.IconMarkBean;

import com.welrovan.standin.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Request's jobs against the stand-in server, with files the test writes. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * The root holds "server", which is served, and "app", which receives downloads.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private AppServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // Serving only the "server" subfolder keeps download targets under "app" out of what the
        // server can return.
        server = new AppServer(tmp.newFolder("server"), 0);
        System.setProperty("app.server.url", server.url());
    }

    @After
    public void stop() {
        server.close();
    }

    private void write(String path, byte[] content) throws Exception {
        // Paths given to write are relative to the served subfolder.
        File f = new File(tmp.getRoot(), "server/" + path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s. Each round idles first, so main-thread callbacks
        // run before the condition is checked again.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle before the assert, so a timeout fails with the condition still false
        // rather than hanging.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static class Recorder implements Request.Callback<IconMarkBean> {
        /**
         * CopyOnWriteArrayList because callbacks may add events from another thread while the test
         * reads the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Keeps the nodes from the latest onUpgrade so the test can inspect their beans.
         */
        ArrayList<?> nodes;

        private static String names(ArrayList<?> nodes) {
            StringBuilder s = new StringBuilder();
            // Names are joined with no separator, so one node named "a" gives "a".
            for (Object n : nodes) s.append(((NodeBean<?>) n).getName());
            return s.toString();
        }

        @Override public void onResult(ArrayList<?> nodes) { events.add("cached " + names(nodes)); }
        @Override public void onUpgrade(ArrayList<?> nodes) { this.nodes = nodes; events.add("upgrade " + names(nodes)); }
        @Override public void onJson(String json) { events.add("json " + json); }
        @Override public void onFailure(Throwable t) { events.add("failure"); }
    }

    static class Listener implements Request.DownloadCallback {
        final List<String> events = new CopyOnWriteArrayList<>();
        @Override public void onSuc() { events.add("suc"); }
        @Override public void onError() { events.add("error"); }
        @Override public void onProgress(long cur, long total) { events.add("progress " + cur + "/" + total); }
        boolean ended() { return events.contains("suc") || events.contains("error"); }
    }

    @Test
    public void themedIconNodesAreCachedThenUpgraded() throws Exception {
        write("res.example/themed_icon.json", utf8("{\"nodes\":[{\"name\":\"a\",\"preview\":\"p.zip\","
                + "\"resources\":{\"data\":[\"x\"]}}],\"version\":\"2\"}"));
        // the icon picker's call (ComponentRegistry.themeIconPackKey is this host); its LiveData
        // callback needs Retrofit's main-thread delivery, which Retrofit only picks on a Dalvik VM
        Recorder first = new Recorder();
        Request.Companion.requestNodeData(context, ServerUrls.host("res.example"), "themed_icon", "themed_icon",
                first, IconMarkBean.class);
        // the reply and its version are cached once the callback has run
        await(() -> PrefUtils.Companion.getVersion(context, "themed_icon") == 2);
        // Only one event: nothing was cached yet, so no onResult came before the upgrade.
        assertEquals(List.of("upgrade a"), first.events);
        // each node is a NodeBean holding the bean type asked for, as the icon-back section reads it
        NodeBean<?> node = (NodeBean<?>) first.nodes.get(0);
        // preview comes from the node's "preview" field and data from "resources.data", read as an
        // IconMarkBean.
        assertEquals("p.zip x", node.getPreview() + " " + ((IconMarkBean) node.getResources()).data[0]);

        write("res.example/themed_icon.json", utf8("{\"nodes\":[{\"name\":\"b\"}],\"version\":\"3\"}"));
        // the cached nodes come at once, then the newer ones
        Recorder second = new Recorder();
        Request.Companion.requestNodeData(context, ServerUrls.host("res.example"), "themed_icon", "themed_icon",
                second, IconMarkBean.class);
        // Checked right after the call, with no await, so the cached nodes are delivered before
        // the call returns.
        assertEquals(List.of("cached a"), second.events);
        await(() -> PrefUtils.Companion.getVersion(context, "themed_icon") == 3);
        assertEquals(List.of("cached a", "upgrade b"), second.events);

        // a reply without nodes goes to onJson
        write("res.example/other.json", utf8("{\"version\":\"1\"}"));
        Recorder plain = new Recorder();
        Request.Companion.requestNodeData(context, ServerUrls.host("res.example"), "other", "other", plain, IconMarkBean.class);
        await(() -> !plain.events.isEmpty());
        // The body is handed over as received when it has no nodes.
        assertEquals(List.of("json {\"version\":\"1\"}"), plain.events);
    }

    /**
     * Builds an in-memory zip holding a single entry with the given name.
     */
    private static byte[] zip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(name));
            out.write(content);
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void aZipIsDownloadedOnceForTwoListenersAndUnzipped() throws Exception {
        byte[] zip = zip("style/config.json", utf8("{}"));
        write("files.example/clock.zip", zip);
        String url = server.url() + "files.example/clock.zip";
        File target = new File(tmp.getRoot(), "app/clock");
        Listener one = new Listener(), two = new Listener();
        Request.Companion.downloadResource(context, url, target, one);
        Request.Companion.downloadResource(context, url, target, two);
        // The second call for the same URL and target adds no new pending entry, so only one
        // download runs.
        assertEquals(1, Request.pendingDownloads.size());
        await(() -> one.ended() && two.ended() && Request.pendingDownloads.isEmpty());
        assertEquals("suc", one.events.get(one.events.size() - 1));
        // The last progress report equals the full size, for example zip.length/zip.length, just
        // before "suc".
        assertEquals("progress " + zip.length + "/" + zip.length, one.events.get(one.events.size() - 2));
        // Both listeners receive the same sequence, so the shared download reports to each of
        // them.
        assertEquals(one.events, two.events);
        assertTrue(new File(tmp.getRoot(), "app/clock/style/config.json").isFile());
        // The archive is kept beside the target directory as app/clock.zip after being unzipped
        // into app/clock.
        assertTrue(new File(tmp.getRoot(), "app/clock.zip").isFile());

        // once there, the resource is reported at once
        Listener again = new Listener();
        Request.Companion.downloadResource(context, url, target, again);
        // Only "suc" arrives, at once, with no progress events, because the target already exists.
        assertEquals(List.of("suc"), again.events);
    }

    @Test
    public void aFailedDownloadIsReportedAsAFailure() throws Exception {
        String url = server.url() + "files.example/clock.zip";
        // Closing the server first makes the connection fail, so the download ends in onError.
        server.close();
        Listener listener = new Listener();
        Request.Companion.downloadFile(context, url, new File(tmp.getRoot(), "app/clock"), listener);
        await(listener::ended);
        assertEquals(List.of("error"), listener.events);
    }

    @Test
    public void aPreviewIsDownloadedUnzippedAndShown() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        write("files.example/pack.zip", zip("icon.png", png.toByteArray()));
        // With this URL the picture is stored under res/preview/packv123456, as checked below: the
        // zip's name without ".zip", then "v123456".
        String urlZip = server.url() + "files.example/pack.zip?v12345678";

        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // The 48×48 layout params give the view a real size before the preview is set.
        activity.setContentView(view, new android.view.ViewGroup.LayoutParams(48, 48));
        shadowOf(Looper.getMainLooper()).idle();
        // setPreview tags the view with the URL while it loads and clears the tag once the
        // drawable is set.
        Request.setPreview(context, view, "icon", urlZip);
        assertEquals(urlZip, view.getTag(com.welrovan.plauncher.R.id.preview_tag_id));
        await(() -> view.getDrawable() != null);
        assertTrue(new File(context.getExternalFilesDir(null), "res/preview/packv123456/icon.png").isFile());
        assertEquals(null, view.getTag(com.welrovan.plauncher.R.id.preview_tag_id));
        // The unzipped file can then be read back as a bitmap without another download.
        assertNotNull(Request.Companion.loadPreviewBitmap(context, "icon", urlZip));
    }

    @Test
    public void theIconPackSectionFetchesItsJson() throws Exception {
        String json = "{\"nodes\":[{\"title\":\"Warm\",\"type\":1}],\"version\":\"4\"}";
        write("res.example/color-iconpack/client1.json", utf8(json));
        // currentKey is static, so it is pointed at client1 for this test and reset to "s_s" in
        // finally for the tests after it.
        IconPackManager.currentKey = "client1";
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            IconPackSectionController section = new IconPackSectionController(activity, activity, null, null);
            section.createSectionView(activity);
            // items ends up holding each node's title, here just "Warm".
            await(() -> section.items.equals(List.of("Warm")));
            // stored in the shared manager's context, which an earlier test may have made
            assertEquals(json, section.iconPackManager.readDefaultData());
        } finally {
            IconPackManager.currentKey = "s_s";
        }
    }
}
