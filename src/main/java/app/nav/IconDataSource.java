package app.nav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Current network state: the available networks, their wifi/mobile type and the listeners told of
 * each change. Its NetworkStateCallback keeps it up to date once registered
 * (WallpaperUtils.initNetworkMonitor).
 */
public final class IconDataSource {
    public Object connectivityManager;
    public final Object networks = new HashSet<String>();
    public final Object networkTypes = new HashMap<String, String>();
    public final Object listeners = new ArrayList<ChangeListener>();
    public final Object networkCallback = new NetworkStateCallback(this);
}
