package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import app.render.config.WallpaperBridge;

import fetch.AssetFileFetcher;
import fetch.ContentUriFetcher;
import fetch.Fetcher;

import http.HttpClient;

import loading.AssetFetcherSource;
import loading.AssetPathLoader;
import loading.ContentUriLoader;
import loading.DataLoader;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.ResourceIdLoader;
import loading.UriFetcherSource;

import network.CachedUrlLoader;

/**
 * kind selects both what build() returns and the type source is cast to. A mismatched source
 * throws ClassCastException.
 */
public final class ModelLoaderFactory implements LoaderFactory, AssetFetcherSource, UriFetcherSource {
    public static volatile HttpClient sharedFactory;
    public int kind;
    public final Object source;

    @Override
    public final DataLoader build(LoaderRegistry registry) {
        switch (this.kind) {
            case 0:
                // Kind 0 requires source to be an HttpClient.
                return new UriModelLoader((HttpClient) this.source, 0);
            case 1:
                return new AssetPathLoader((AssetManager) this.source, this);
            case 2:
                // Resource ids are resolved through whatever loader the registry holds for Uri to
                // InputStream.
                return new ResourceIdLoader((Resources) this.source, registry.loaderFor(Uri.class, InputStream.class));
            case 3:
                return new ContentUriLoader(this);
            default:
                // Every kind outside 0 to 3 treats source as a WallpaperBridge.
                return new CachedUrlLoader((WallpaperBridge) this.source);
        }
    }

    @Override
    public final Fetcher uriFetcher(Uri uri) {
        // Valid only when source is a ContentResolver.
        return new ContentUriFetcher(1, uri, (ContentResolver) this.source);
    }

    @Override
    public final Fetcher assetFetcher(AssetManager assetManager, String str) {
        return new AssetFileFetcher(assetManager, str, 1);
    }

    // Kind 4 keeps its own WallpaperBridge; any other kind becomes kind 0 backed by the shared client.
    public ModelLoaderFactory(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                this.source = new WallpaperBridge(15);
                return;
            default:
                // Double-checked locking on a volatile field, so all threads share a single
                // HttpClient.
                if (sharedFactory == null) {
                    synchronized (ModelLoaderFactory.class) {
                        if (sharedFactory == null) {
                            sharedFactory = new HttpClient();
                        }
                    }
                }
                // Kind is rewritten to 0 so that build() returns a UriModelLoader over the shared
                // client.
                this.kind = 0;
                this.source = sharedFactory;
                return;
        }
    }

    public ModelLoaderFactory(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }
}
