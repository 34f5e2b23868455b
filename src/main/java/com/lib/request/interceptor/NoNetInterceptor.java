/*
 * An OkHttp interceptor that checks connectivity before each request and, when no network is
 * usable, rewrites the request so that it must be answered from the cache.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Offline, requests are answered from the disk cache only.
 */
public class NoNetInterceptor implements Interceptor {
    /**
     * Set this before the client sends any request, because intercept uses it to reach the
     * connectivity service.
     */
    public Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            // With FORCE_CACHE, OkHttp answers from its cache; when nothing is cached, it returns
            // a 504 reply without using the network.
            return chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
        }
        return chain.proceed(chain.request());
    }
}
