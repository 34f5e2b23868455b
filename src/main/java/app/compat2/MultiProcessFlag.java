/*
 * Multi-process WebView flag: support stays the final SDK rule of ApiLevel28Flag, while
 * availability also asks the provider whether multi-process mode is currently on.
 */
package app.compat2;

import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewGlueCommunicator;

import app.web.WebViewInfo;

public final class MultiProcessFlag extends ApiLevel28Flag {
    public MultiProcessFlag(String name, String webViewFlagName, int sdkMode) {
        super(name, webViewFlagName, sdkMode);
    }

    @Override
    public final boolean isEnabledForBuild() {
        // Needs both the reported flag and MULTI_PROCESS support. The statics feature is then
        // required, and an exception is thrown without it; the answer comes from the provider's
        // statics.
        if (super.isEnabledForBuild() && WebViewFeature.isFeatureSupported("MULTI_PROCESS")) {
            int state = WebViewInfo.state;
            if (!KnownFeatures.staticsFlag.isEnabledForBuild()) {
                throw KnownFeatures.createUnsupportedException();
            }
            return WebViewGlueCommunicator.getFactory().getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
