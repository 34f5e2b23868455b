/*
 * Feature names reported by the WebView provider, read once when the class first loads and reused
 * by every flag check.
 */
package app.compat2;

import androidx.webkit.internal.WebViewGlueCommunicator;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FlagRegistry {
    public static final HashSet enabledFlags = new HashSet(Arrays.asList(WebViewGlueCommunicator.getFactory().getWebViewFeatures()));
}
