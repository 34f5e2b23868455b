package app.compat2;

import app.features.FeatureSupport;
import app.web.WebViewInfo;

public final class MultiProcessFlag extends ApiLevel28Flag {
    public MultiProcessFlag(String name, String webViewFlagName, int sdkMode) {
        super(name, webViewFlagName, sdkMode);
    }

    @Override
    public final boolean isEnabledForBuild() {
        // Needs the build flag and MULTI_PROCESS support. It then throws if the statics flag is
        // off; otherwise the provider decides.
        if (super.isEnabledForBuild() && FeatureSupport.isSupported("MULTI_PROCESS")) {
            int state = WebViewInfo.state;
            if (!KnownFeatures.staticsFlag.isEnabledForBuild()) {
                throw KnownFeatures.createUnsupportedException();
            }
            return ProviderHolder.provider.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
