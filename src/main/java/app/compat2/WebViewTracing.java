/*
 * Static pass-throughs to WebView tracing, class loader, looper and data-directory methods added
 * in SDK 28. Callers must confirm that level first. Starting a trace also converts the library's
 * config into the platform's TracingConfig.
 */
package app.compat2;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import androidx.webkit.TracingConfig;

import java.io.OutputStream;
import java.util.concurrent.Executor;

public abstract class WebViewTracing {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    public static void setDataDirectorySuffix(String str) {
        // Must be called before any WebView is created in the process, or the platform throws.
        WebView.setDataDirectorySuffix(str);
    }

    public static void startTracing(TracingController tracingController, TracingConfig options) {
        // Copies the predefined and custom included categories and the tracing mode into a
        // platform config.
        tracingController.start(new android.webkit.TracingConfig.Builder().addCategories(options.getPredefinedCategories()).addCategories(options.getCustomIncludedCategories()).setTracingMode(options.getTracingMode()).build());
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        // The trace is written to the stream on the executor; the result is false when no trace
        // was running.
        return tracingController.stop(outputStream, executor);
    }
}
