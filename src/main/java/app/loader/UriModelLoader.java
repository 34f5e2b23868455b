/*
 * Glide ModelLoader whose behaviour depends on kind, with delegate cast to match. Kind 0 fetches
 * GlideUrls through OkHttp, kind 1 hands byte arrays to a ByteArrayLoader, and every other kind
 * turns a path string into a Uri and forwards it to a delegate ModelLoader. handles accepts every
 * model, so for string models the only filtering is the null result of buildLoadData.
 */
package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import okhttp3.OkHttpClient;

import java.io.File;

public final class UriModelLoader implements ModelLoader {
    public final Object delegate;
    public final int kind;

    public UriModelLoader(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                GlideUrl url = (GlideUrl) model;
                OkHttpClient okClient = (OkHttpClient) this.delegate;
                // The GlideUrl serves both as the cache key and as the request given to
                // OkHttpFetcher.
                return new LoadData(url, new OkHttpFetcher(okClient, url));
            case 1:
                byte[] bArr = (byte[]) model;
                // Kind 1 wraps the bytes in an ObjectKey to use them as the key.
                return new ByteArrayLoader((ByteArrayLoader.Converter) this.delegate).buildLoadData(bArr, width, height, options);
            default:
                String str = (String) model;
                Uri uri = null;
                // Null or empty strings leave uri null, so the method returns null.
                if (!TextUtils.isEmpty(str)) {
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        Uri parse = Uri.parse(str);
                        uri = parse.getScheme() == null ? Uri.fromFile(new File(str)) : parse;
                    }
                }
                if (uri != null) {
                    ModelLoader delegateLoader = (ModelLoader) this.delegate;
                    if (delegateLoader.handles(uri)) {
                        return delegateLoader.buildLoadData(uri, width, height, options);
                    }
                }
                // Returned when no Uri could be made or the delegate rejects it.
                return null;
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }
}
