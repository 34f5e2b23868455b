/*
 * Builds Glide model loaders, choosing one by the integer kind and casting source to whatever that
 * loader needs. The same object also acts as the fetcher factory for assets and local Uris: it
 * hands itself to AssetUriLoader and UriLoader, which call back into buildFetcher and build(Uri).
 * The one-argument constructor either creates a WallpaperBridge for kind 4 or turns the factory
 * into kind 0, backed by one OkHttpClient shared by every such factory. teardown releases nothing.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import app.render.config.WallpaperBridge;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;

import okhttp3.OkHttpClient;

import network.CachedUrlLoader;

public final class ModelLoaderFactory implements com.bumptech.glide.load.model.ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory {
    public static volatile OkHttpClient sharedClient;
    public int kind;
    public final Object source;

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires source to be an OkHttpClient.
                return new UriModelLoader((OkHttpClient) this.source, 0);
            case 1:
                // Passes this object as the AssetFetcherFactory, so asset fetchers come from
                // buildFetcher below.
                return new AssetUriLoader((AssetManager) this.source, this);
            case 2:
                // Resource models are turned into Uris, and the registry's Uri-to-InputStream
                // loader does the actual loading.
                return new ResourceLoader((Resources) this.source, registry.build(Uri.class, InputStream.class));
            case 3:
                // This factory becomes the LocalUriFetcherFactory, so build(Uri) below needs
                // source to be a ContentResolver for this kind.
                return new UriLoader(this);
            default:
                // Every kind other than 0 to 3, including 4, casts source to WallpaperBridge; a
                // source of any other type throws ClassCastException here.
                return new CachedUrlLoader((WallpaperBridge) this.source);
        }
    }

    @Override
    public final DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) this.source, uri);
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        // Uses the AssetManager passed in, not source.
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public final void teardown() {
    }

    // Kind 4 keeps its own WallpaperBridge; any other kind becomes kind 0 backed by the shared client.
    public ModelLoaderFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                this.source = new WallpaperBridge(15);
                return;
            default:
                // Double-checked locking on a volatile field, so all threads share a single
                // OkHttpClient.
                if (sharedClient == null) {
                    synchronized (ModelLoaderFactory.class) {
                        if (sharedClient == null) {
                            sharedClient = new OkHttpClient();
                        }
                    }
                }
                // Resets kind so that build() takes the OkHttp branch; for example, new
                // ModelLoaderFactory(2) ends up as kind 0, not as a ResourceLoader factory.
                this.kind = 0;
                this.source = sharedClient;
                return;
        }
    }

    public ModelLoaderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
