package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import net.jalvovia.codec.g_2;

import e6.b_2;

import u0.a_2;

import wf.d0_2;
import wf.h0_2;
import wf.i0_2;
import wf.w_2;

/**
 * Tags every request with platform and device model. While a network is available, it also
 * rewrites the response's cache headers.
 */
public class NetInterceptor implements w_2 {
    public Context context;

    @Override
    public final i0_2 a(g_2 chain) {
        d0_2 requestBuilder = chain.e.a();
        requestBuilder.b("platform", "android");
        requestBuilder.b("device_model", Build.MODEL);
        i0_2 response = chain.b(requestBuilder.a());
        // The context must be set before the first request, or this line throws.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        // Offline responses keep their original headers.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            h0_2 builder = response.h();
            builder.f.i("Pragma");
            b_2 headers = builder.f;
            a_2.e("Cache-Control");
            a_2.f("public,max-age=0", "Cache-Control");
            headers.i("Cache-Control");
            // With max-age=0 a cached copy is stale at once and must be revalidated before reuse.
            headers.e("Cache-Control", "public,max-age=0");
            return builder.a();
        }
        return response;
    }
}
