/*
 * Lazily builds one process-wide app source, chosen by platform level, and hands it out. Callers
 * then list the launcher activities for a user or resolve an intent to a single item.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;

import app.nav.UiUtils;
import app.receiver.PurchaseFailReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AppsProvider {

    /**
     * Guards both the creation and the read of instance.
     */
    public static final Object LOCK = new Object();
    public static AppsProvider instance;

    /**
     * Concurrent first calls build just one provider because the check and the assignment happen
     * under LOCK. Every variant keeps the application context rather than the caller's.
     */
    public static AppsProvider getInstance(Context context) {
        AppsProvider appsProvider;
        synchronized (LOCK) {
            if (instance == null) {
                // When UiUtils.isApi26 is set, the subclass is used and its second LauncherApps
                // field is filled here. Otherwise isApi21 picks the user-aware provider, and
                // anything older falls back to the PackageManager list.
                if (UiUtils.isApi26) {
                    Context applicationContext = context.getApplicationContext();
                    SdkAppsProvider sdkAppsProvider = new SdkAppsProvider(applicationContext);
                    new HashMap();
                    sdkAppsProvider.launcherApps2 = (LauncherApps) applicationContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    instance = sdkAppsProvider;
                } else {
                    if (UiUtils.isApi21) {
                        instance = new UserAppsProvider(context.getApplicationContext());
                    } else {
                        // The legacy provider has no constructor arguments, so its fields are
                        // filled directly here before it is published.
                        LegacyAppsProvider legacyAppsProvider = new LegacyAppsProvider();
                        Context applicationContext = context.getApplicationContext();
                        legacyAppsProvider.activities = new ArrayList();
                        legacyAppsProvider.packageManager = applicationContext.getPackageManager();
                        legacyAppsProvider.context = applicationContext;
                        new PurchaseFailReceiver(legacyAppsProvider, 8);
                        instance = legacyAppsProvider;
                    }
                }
            }
            appsProvider = instance;
        }
        return appsProvider;
    }

    public abstract List queryActivities(UserHandleCompat userHandleCompat);

    public abstract AppItem resolveActivity(Intent intent, UserHandleCompat userHandleCompat);
}
