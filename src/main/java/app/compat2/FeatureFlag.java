/*
 * Base for feature flags: each one pairs a name with the WebView flag name it checks, and joins a
 * static registry when constructed.
 */
package app.compat2;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag implements Feature {
    /**
     * Static and never cleared, so every flag ever constructed stays referenced for the process
     * lifetime.
     */
    public static final HashSet allFlags = new HashSet();
    public final String name;
    public final String webViewFlagName;

    public FeatureFlag(String name, String webViewFlagName) {
        this.name = name;
        this.webViewFlagName = webViewFlagName;
        allFlags.add(this);
    }

    public abstract boolean isSupported();

    public boolean isEnabledForBuild() {
        HashSet hashSet = FlagRegistry.enabledFlags;
        // True when the provider reports the flag name. On eng or userdebug builds the name with
        // ":dev" appended also counts, so "X" or "X:dev" both match there.
        return hashSet.contains(this.webViewFlagName) || (("eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) && hashSet.contains(this.webViewFlagName.concat(":dev")));
    }
}
