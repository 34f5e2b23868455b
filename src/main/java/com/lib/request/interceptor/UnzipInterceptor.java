/*
 * An OkHttp interceptor that lets the request run and then, when the reply is gzip-encoded, wraps
 * its body so that callers read decompressed bytes.
 */
package com.lib.request.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * A reply sent zipped (Content-Encoding: gzip) is handed on unzipped.
 */
public class UnzipInterceptor implements Interceptor {
    public Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // A reply with no body, or with any other encoding, is passed on unchanged.
        if (body == null || !"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            return response;
        }
        // The unzipped size is unknown until the stream is read, so the length is given as -1 and
        // the Content-Length header is dropped; the encoding header is removed so that no later
        // stage unzips the body again.
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(body.contentType(), -1L, Okio.buffer(new GzipSource(body.source()))))
                .build();
    }
}
