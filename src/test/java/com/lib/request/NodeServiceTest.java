/*
 * Robolectric tests build NodeService on an OkHttp client with the app's interceptors, against a
 * local AppServer. The server serves the test's temporary folder, using the host as the first
 * directory and then the path. start sets the app.server.url property before building, so both
 * ServerUrls.host and full URLs resolve to that server; each test writes its files first, then
 * calls. The checks cover the headers NetInterceptor adds, the rewritten cache headers, cache-only
 * replies when offline, and how DecryptInterceptor takes a password prefix off an archive body.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.lib.request.interceptor.DecryptInterceptor;
import com.lib.request.interceptor.NetInterceptor;
import com.lib.request.interceptor.NoNetInterceptor;
import com.lib.request.services.NodeService;
import com.welrovan.standin.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/** NodeService and the interceptors against the stand-in server, with files the test writes. */
@RunWith(RobolectricTestRunner.class)
public class NodeServiceTest {
    /**
     * The folder root is the server's document root, and JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private AppServer server;
    private NodeService service;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port; url() then reports the address it got.
        server = new AppServer(tmp.getRoot(), 0);
        // This must run before ServerUrls.host is called below, so the base URL points at this
        // server.
        System.setProperty("app.server.url", server.url());
        NetInterceptor net = new NetInterceptor();
        // The context is assigned straight to the field before the client is built.
        net.context = RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(net).addInterceptor(new DecryptInterceptor()).build();
        service = new Retrofit.Builder().client(client)
                .baseUrl(ServerUrls.host("res.example") + "color-iconpack/").build().create(NodeService.class);
    }

    @After
    public void stop() {
        server.close();
    }

    private void write(String path, byte[] content) throws Exception {
        File f = new File(tmp.getRoot(), path);
        // Paths nest as host/dir/file, so the parent directories are created first.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        // The try-with-resources form closes the stream even when reading throws.
        try (in) {
            return in.readAllBytes();
        }
    }

    @Test
    public void queriesByTypeAndVersionWithTheAppHeaders() throws Exception {
        write("res.example/color-iconpack/client1.json",
                "{\"nodes\":[{\"name\":\"a\"}],\"version\":\"3\"}".getBytes(StandardCharsets.UTF_8));

        // Asking with version "0" against a file at version 3 returns the whole file body.
        Response<ResponseBody> newer = service.queryVersion("client1", "0").execute();
        assertEquals("{\"nodes\":[{\"name\":\"a\"}],\"version\":\"3\"}", newer.body().string());
        assertEquals("android", newer.raw().networkResponse().request().header("platform"));
        assertEquals(Build.MODEL, newer.raw().networkResponse().request().header("device_model"));
        // online: the cache headers are rewritten
        assertEquals("public,max-age=0", newer.headers().get("Cache-Control"));

        // Asking with the file's own version returns an empty JSON array instead of the nodes.
        assertEquals("[]", service.queryVersion("client1", "3").execute().body().string());
    }

    @Test
    public void offlineRepliesComeFromTheDiskCache() throws Exception {
        write("files.example/list.json", "[1]".getBytes(StandardCharsets.UTF_8));
        NetInterceptor net = new NetInterceptor();
        NoNetInterceptor noNet = new NoNetInterceptor();
        net.context = noNet.context = RuntimeEnvironment.getApplication();
        // A 1 MiB disk cache sits below NoNetInterceptor as an application interceptor, while
        // NetInterceptor runs as a network interceptor.
        OkHttpClient client = new OkHttpClient.Builder().cache(new okhttp3.Cache(tmp.newFolder("cache"), 1 << 20))
                .addNetworkInterceptor(net).addInterceptor(noNet).build();
        NodeService cached = new Retrofit.Builder().client(client).baseUrl(server.url()).build().create(NodeService.class);
        String url = server.url() + "files.example/list.json";
        // This online fetch is what fills the disk cache that the offline call later reads.
        assertEquals("[1]", cached.fetchByUrl(url).execute().body().string());

        android.net.ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        // No active network makes the device look offline, and deleting the file leaves the cache
        // as the only possible source.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        new File(tmp.getRoot(), "files.example/list.json").delete();
        Response<ResponseBody> offline = cached.fetchByUrl(url).execute();
        assertEquals("[1]", offline.body().string());
        // A null network response shows OkHttp answered from the cache without touching the
        // network.
        assertNull(offline.raw().networkResponse());
    }

    @Test
    public void downloadsCarryTheArchivePasswordAndMissingFilesFail() throws Exception {
        // The 20-byte body holds the ten password bytes, each XORed with 255, followed by ten zero
        // bytes.
        byte[] arar = new byte[20];
        byte[] password = "secret1234".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < 10; i++) arar[i] = (byte) (password[i] ^ 255);
        write("files.example/pack.arar", arar);
        write("files.example/note.txt", "plain".getBytes(StandardCharsets.UTF_8));

        Response<ResponseBody> archive = service.downloadStreaming(server.url() + "files.example/pack.arar").execute();
        // The header carries the recovered password, and the body is cut to the 10 bytes after the
        // prefix.
        assertEquals("secret1234", archive.headers().get("zip_password"));
        // the password prefix is taken off: the rest of the body is the archive
        assertEquals(10, readAll(archive.body().byteStream()).length);

        // a text body no cipher recognises arrives unchanged
        Response<ResponseBody> text = service.fetchByUrl(server.url() + "files.example/note.txt").execute();
        assertEquals("plain", text.body().string());
        // No password header is added to a body that is not an archive.
        assertNull(text.headers().get("zip_password"));

        Response<ResponseBody> missing = service.downloadStreaming(server.url() + "files.example/none.zip").execute();
        assertFalse(missing.isSuccessful());
        // A missing file comes back as an unsuccessful 404 Response rather than an exception.
        assertEquals(404, missing.code());
    }
}
