/*
 * SDK-gated flag that subclasses may extend for extra build checks, while support itself stays
 * fixed here by the final isSupported.
 */
package app.compat2;

import android.os.Build;

public class ApiLevel28Flag extends FeatureFlag {
    public final int sdkMode;

    public ApiLevel28Flag(String name, String webViewFlagName, int sdkMode) {
        super(name, webViewFlagName);
        this.sdkMode = sdkMode;
    }

    @Override
    public final boolean isSupported() {
        // Mode 0 reports unsupported on every device. Any other mode needs SDK 28.
        switch (this.sdkMode) {
            case 0:
                return false;
            default:
                return Build.VERSION.SDK_INT >= 28;
        }
    }
}
