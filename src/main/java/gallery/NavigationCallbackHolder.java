package gallery;

import androidx.browser.customtabs.CustomTabsCallback;

/** Holds the Custom Tabs callback that navigation events of an open tab are relayed to. */
public class NavigationCallbackHolder {
    public final CustomTabsCallback navigationCallback;

    public NavigationCallbackHolder(CustomTabsCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }
}
