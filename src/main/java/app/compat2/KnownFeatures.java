package app.compat2;

import androidx.webkit.internal.WebViewFeatureInternal;

/**
 * The WebView features the app checks beyond its own flag classes.
 */
public abstract class KnownFeatures {
    /** WEB_MESSAGE_ARRAY_BUFFER: messages carry a typed payload (mode 0: never the framework). */
    public static final FeatureFlag messagePayloadFlag = new ApiLevel28Flag("WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER", 0);
    /** MULTI_PROCESS, which only the WebView APK can report (mode 0: never the framework). */
    public static final FeatureFlag staticsFlag = new ApiLevel28Flag("MULTI_PROCESS", "MULTI_PROCESS_QUERY", 0);

    public static UnsupportedOperationException createUnsupportedException() {
        return WebViewFeatureInternal.getUnsupportedOperationException();
    }
}
