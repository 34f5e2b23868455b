/*
 * Two-tier variant of the SDK-gated flag: the mode number picks which platform level must be
 * reached before the feature counts as supported.
 */
package app.compat2;

import android.os.Build;

public final class AndroidApiFlagLegacy extends FeatureFlag {
    public final int sdkMode;

    public AndroidApiFlagLegacy(String name, String webViewFlagName, int sdkMode) {
        super(name, webViewFlagName);
        this.sdkMode = sdkMode;
    }

    @Override
    public final boolean isSupported() {
        // Mode 0 needs SDK 24. Every other mode needs 27.
        switch (this.sdkMode) {
            case 0:
                return Build.VERSION.SDK_INT >= 24;
            default:
                return Build.VERSION.SDK_INT >= 27;
        }
    }
}
