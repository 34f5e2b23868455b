package app.web;

import android.content.pm.PackageInfo;

import java.lang.reflect.InvocationTargetException;

/**
 * The WebView package in use.
 */
public final class WebViewInfo {
    /** Read to make sure this class is initialised; holds no state of its own. */
    public static int state;

    private WebViewInfo() {
    }

    /** The loaded WebView package, looked up through the hidden android.webkit.WebViewFactory. */
    public static PackageInfo getPackageByReflection() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        return (PackageInfo) factory.getMethod("getLoadedPackageInfo").invoke(null);
    }
}
