/*
 * Feature flag whose support depends only on the device SDK level, picked by a mode number fixed
 * at construction. The superclass constructor registers each instance in the shared flag set.
 */
package app.compat2;

import android.os.Build;

public final class AndroidApiFlag extends FeatureFlag {
    public final int sdkMode;

    public AndroidApiFlag(String name, String webViewFlagName, int sdkMode) {
        super(name, webViewFlagName);
        this.sdkMode = sdkMode;
    }

    @Override
    public final boolean isSupported() {
        // Mode 0 needs SDK 23 and mode 1 needs 26. Any other value, including a negative one,
        // needs 29.
        switch (this.sdkMode) {
            case 0:
                return Build.VERSION.SDK_INT >= 23;
            case 1:
                return Build.VERSION.SDK_INT >= 26;
            default:
                return Build.VERSION.SDK_INT >= 29;
        }
    }
}
