package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import http.HttpClient;

import java.io.File;

import keys.DataKey;

import loading.ByteArrayConverter;
import loading.ByteArrayFetcher;
import loading.DataLoader;
import loading.LoadResult;
import loading.RemoteUrl;

import request.LoadOptions;

/**
 * kind decides how the model and the delegate are cast: 0 for RemoteUrl, 1 for byte arrays, and
 * any other value for string paths.
 */
public final class UriModelLoader implements DataLoader {
    public final Object delegate;
    public final int kind;

    public UriModelLoader(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final LoadResult load(Object model, int width, int height, LoadOptions options) {
        switch (this.kind) {
            case 0:
                // Kind 0 uses the URL itself as the cache key.
                RemoteUrl url = (RemoteUrl) model;
                HttpClient okClient = (HttpClient) this.delegate;
                return new LoadResult(url, new OkHttpFetcher(okClient, url));
            case 1:
                byte[] bArr = (byte[]) model;
                // Kind 1 wraps the bytes in a DataKey to use them as the key.
                return new LoadResult(new DataKey(bArr), new ByteArrayFetcher(bArr, (ByteArrayConverter) this.delegate));
            default:
                String str = (String) model;
                Uri uri = null;
                // A null or empty string yields no Uri, so load returns null.
                if (!TextUtils.isEmpty(str)) {
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        Uri parse = Uri.parse(str);
                        uri = parse.getScheme() == null ? Uri.fromFile(new File(str)) : parse;
                    }
                }
                if (uri != null) {
                    DataLoader delegateLoader = (DataLoader) this.delegate;
                    if (delegateLoader.handles(uri)) {
                        return delegateLoader.load(uri, width, height, options);
                    }
                }
                // Also reached when the delegate loader declines the Uri.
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
