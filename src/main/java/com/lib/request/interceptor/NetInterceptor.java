/*
 * Adds platform and device-model headers to every outgoing request. When a network is available,
 * it rewrites the response's caching headers so that a cached copy is stale at once and must be
 * revalidated.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    /**
     * This must be assigned before the first request, because a null context makes intercept throw
     * a NullPointerException.
     */
    public Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.header("platform", "android");
        requestBuilder.header("device_model", Build.MODEL);
        Response response = chain.proceed(requestBuilder.build());
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            Response.Builder builder = response.newBuilder();
            builder.removeHeader("Pragma");
            Response.Builder headers = builder;
            headers.removeHeader("Cache-Control");
            headers.header("Cache-Control", "public,max-age=0");
            return builder.build();
        }
        return response;
    }
}
