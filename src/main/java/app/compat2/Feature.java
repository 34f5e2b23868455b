package app.compat2;

/**
 * A WebView feature that the platform and the WebView APK support or not.
 */
public interface Feature {
    boolean isSupported();
}
