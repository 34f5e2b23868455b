/*
 * Tests UriModelLoader as a Glide ModelLoader built three ways: with an OkHttpClient to fetch
 * GlideUrls over HTTP, with a Uri delegate that gets path strings as Uris, and with a
 * ByteArrayLoader.Converter for byte arrays. Each fetch goes through the fetch helper, which turns
 * Glide's callback into a blocking result. The last test runs a full Glide load into an ImageView
 * with ModelLoaderFactory.sharedClient set to a client that records each request. The HTTP tests
 * use an AppServer that serves the temporary folder.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.welrovan.standin.AppServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Glide's model loading through UriModelLoader and OkHttpFetcher, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UriModelLoaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starts loadData and waits at most 10 s for the callback. It returns a stream's content as a
     * String, any other data as it came, or the Exception from a failed load or a failed read;
     * callers cast the result. cleanup runs only after the result is in.
     */
    private static Object fetch(DataFetcher<?> fetcher) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<Object>() {
            @Override public void onDataReady(Object data) {
                try {
                    // The stream is read inside the callback, before cleanup at the end of fetch
                    // releases the fetcher's resources.
                    result.complete(data instanceof InputStream ? new String(((InputStream) data).readAllBytes()) : data);
                } catch (Exception e) {
                    result.complete(e);
                }
            }
            @Override public void onLoadFailed(Exception e) { result.complete(e); }
        });
        Object data = result.get(10, TimeUnit.SECONDS);
        fetcher.cleanup();
        return data;
    }

    @Test
    public void remoteUrlsAreFetchedOverOkHttp() throws Exception {
        Files.write(new File(tmp.getRoot(), "thumb.txt").toPath(), "image bytes".getBytes());
        // Port 0 lets the server take any free port; server.url() gives the base, and
        // try-with-resources closes it.
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            UriModelLoader loader = new UriModelLoader(new OkHttpClient(), 0);
            GlideUrl url = new GlideUrl(server.url() + "thumb.txt");
            ModelLoader.LoadData<?> data = loader.buildLoadData(url, 10, 10, new Options());
            // The source key is the GlideUrl itself, so Glide's cache key follows the URL.
            assertEquals(url, data.sourceKey);
            assertEquals("image bytes", fetch(data.fetcher));

            // A 404 reaches onLoadFailed as an HttpException carrying the status code, which fetch
            // returns.
            Object missing = fetch(loader.buildLoadData(new GlideUrl(server.url() + "none.png"), 10, 10, new Options()).fetcher);
            assertEquals(404, ((HttpException) missing).getStatusCode());
        }
    }

    @Test
    public void pathsBecomeUrisForTheDelegateAndBytesAreConverted() throws Exception {
        java.util.List<Uri> asked = new java.util.ArrayList<>();
        // The delegate records each Uri it is asked for and returns no load data; handles turns
        // down the scheme "skip".
        UriModelLoader strings = new UriModelLoader(new ModelLoader<Uri, Uri>() {
            @Override public LoadData<Uri> buildLoadData(Uri uri, int w, int h, Options o) {
                asked.add(uri);
                return null;
            }
            @Override public boolean handles(Uri uri) { return !"skip".equals(uri.getScheme()); }
        }, 2);
        strings.buildLoadData("/sdcard/a.png", 1, 1, new Options());
        strings.buildLoadData("relative.png", 1, 1, new Options());
        strings.buildLoadData("content://media/1", 1, 1, new Options());
        assertEquals("file:///sdcard/a.png", asked.get(0).toString());
        assertEquals("file", asked.get(1).getScheme());
        // A relative path is made absolute against the working directory, so only the scheme and
        // the ending are checked.
        assertTrue(asked.get(1).getPath().endsWith("/relative.png"));
        // A string that already has a scheme goes through unchanged.
        assertEquals("content://media/1", asked.get(2).toString());
        // no Uri, or one the delegate declines: nothing to load
        assertNull(strings.buildLoadData("", 1, 1, new Options()));
        assertNull(strings.buildLoadData("skip://x", 1, 1, new Options()));
        // Still 3: neither the empty string nor the declined Uri reached the delegate's
        // buildLoadData.
        assertEquals(3, asked.size());

        UriModelLoader bytes = new UriModelLoader(new ByteArrayLoader.Converter<InputStream>() {
            @Override public InputStream convert(byte[] model) { return new ByteArrayInputStream(model); }
            @Override public Class<InputStream> getDataClass() { return InputStream.class; }
        }, 1);
        byte[] model = "raw".getBytes();
        ModelLoader.LoadData<?> data = bytes.buildLoadData(model, 1, 1, new Options());
        // ObjectKey compares its object with equals, which for arrays means the very same array,
        // so the key must wrap this model instance.
        assertEquals(new ObjectKey(model), data.sourceKey);
        assertEquals("raw", fetch(data.fetcher));
    }

    @Test
    public void glideLoadsUrlsThroughTheAppsModule() throws Exception {
        // A real 4 × 4 PNG on disk gives Glide something it can decode.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(tmp.getRoot(), "pic.png"));
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Tearing Glide down means the next Glide.with builds it again, after sharedClient is set,
        // so the app's module sees this client.
        Glide.tearDown();
        // The interceptor records each request's path; CopyOnWriteArrayList because OkHttp may
        // call it on a thread other than the test's.
        ModelLoaderFactory.sharedClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> { asked.add(chain.request().url().encodedPath()); return chain.proceed(chain.request()); })
                .build();
        try (AppServer server = new AppServer(tmp.getRoot(), 0)) {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // Fixed 4 × 4 layout params give Glide a target size without a layout pass.
            view.setLayoutParams(new ViewGroup.LayoutParams(4, 4));
            Glide.with(view.getContext()).load(server.url() + "pic.png").into(view);
            // Idles the main looper every 20 ms, for at most 10 s, so the callbacks that set the
            // drawable get to run.
            for (long end = System.currentTimeMillis() + 10000; view.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(view.getDrawable() != null);
            // Exactly one request, for "/pic.png", shows the load went through the shared client
            // once.
            assertEquals(java.util.Collections.singletonList("/pic.png"), asked);
        } finally {
            // Resets Glide and the static client so later tests don't get this interceptor or a
            // client set up for a server that is now closed.
            Glide.tearDown();
            ModelLoaderFactory.sharedClient = null;
        }
    }
}
