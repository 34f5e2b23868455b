/*
 * Decides whether WebView algorithmic darkening can be used: SDK 33 or higher counts as supported,
 * while availability requires the provider to report the flag. On platforms below SDK 29 it also
 * requires the installed WebView package to have a major version of at least 105. The package is
 * found through the public API from SDK 26 and by reflection below that.
 */
package app.compat2;

import android.content.pm.PackageInfo;
import android.os.Build;

import app.web.WebViewInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DarkeningFlag extends FeatureFlag {
    /**
     * Matches the leading run of digits in a version name, its major version; a name beginning
     * "105." yields 105.
     */
    public final Pattern versionPattern = Pattern.compile("\\A\\d+");

    public DarkeningFlag() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabledForBuild() {
        boolean isEnabledForBuild = super.isEnabledForBuild();
        boolean supported = false;
        if (!isEnabledForBuild) {
            return false;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 29) {
            return isEnabledForBuild;
        }
        int state = WebViewInfo.state;
        PackageInfo currentWebViewPackage;
        if (sdk >= 26) {
            currentWebViewPackage = WebViewHelper.currentWebViewPackage();
        } else {
            currentWebViewPackage = null;
            try {
                currentWebViewPackage = WebViewInfo.getPackageByReflection();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // no package found; treated as unsupported below
            }
        }
        if (currentWebViewPackage == null) {
            return false;
        }
        Matcher matcher = this.versionPattern.matcher(currentWebViewPackage.versionName);
        boolean find = matcher.find();
        // A version name with no leading digits leaves the major version at 0, which fails the
        // check.
        int majorVersion = 0;
        if (find) {
            majorVersion = Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(), matcher.end()));
        }
        if (majorVersion >= 105) {
            supported = true;
        }
        return supported;
    }
}
