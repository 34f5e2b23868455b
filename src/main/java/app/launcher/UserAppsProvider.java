/*
 * Lists and resolves launcher activities per user profile through the LauncherApps service,
 * wrapping each result in a LauncherActivityItem.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import app.liveeffect.util.LiveEffectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserAppsProvider extends AppsProvider {

    public final LauncherApps launcherApps;

    public UserAppsProvider(Context context) {
        new HashMap();
        // The service comes from the given context, and getInstance passes the application
        // context.
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public List queryActivities(UserHandleCompat userHandleCompat) {
        // A null package asks for the launcher activities of every package in that profile.
        List activityList = this.launcherApps.getActivityList(null, userHandleCompat.userHandle);
        // A null or empty result returns an immutable empty list, so callers never get null and
        // must not add to it.
        if (LiveEffectUtils.isCollectionEmpty(activityList)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(activityList.size());
        Iterator it = activityList.iterator();
        while (it.hasNext()) {
            // Each LauncherActivityInfo becomes one item, keeping the service's order.
            arrayList.add(new LauncherActivityItem((LauncherActivityInfo) it.next()));
        }
        return arrayList;
    }

    /**
     * Returns null when no launcher activity for that user matches the intent.
     */
    public AppItem resolveActivity(Intent intent, UserHandleCompat userHandleCompat) {
        LauncherActivityInfo resolveActivity = this.launcherApps.resolveActivity(intent, userHandleCompat.userHandle);
        if (resolveActivity != null) {
            return new LauncherActivityItem(resolveActivity);
        }
        return null;
    }
}
