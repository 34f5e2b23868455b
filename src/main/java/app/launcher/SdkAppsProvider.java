/*
 * Variant of UserAppsProvider that queries through its own launcherApps2 field instead of the
 * inherited one. AppsProvider.getInstance assigns that field right after construction, and it must
 * be set before either method is called.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;

import app.liveeffect.util.LiveEffectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SdkAppsProvider extends UserAppsProvider {

    public LauncherApps launcherApps2;

    public final List queryActivities(UserHandleCompat userHandleCompat) {
        // A null package lists launcher activities of all packages for the given profile's handle.
        List activityList = this.launcherApps2.getActivityList(null, userHandleCompat.userHandle);
        // A null or empty result yields an immutable empty list, so callers never receive null
        // here.
        if (LiveEffectUtils.isCollectionEmpty(activityList)) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(activityList.size());
        Iterator it = activityList.iterator();
        while (it.hasNext()) {
            arrayList.add(new LauncherActivityItem((LauncherActivityInfo) it.next()));
        }
        return arrayList;
    }

    public SdkAppsProvider(Context context) {
        super(context);
    }

    /**
     * Returns null when the intent matches no launcher activity for that user.
     */
    public final AppItem resolveActivity(Intent intent, UserHandleCompat userHandleCompat) {
        LauncherActivityInfo resolveActivity = this.launcherApps2.resolveActivity(intent, userHandleCompat.userHandle);
        if (resolveActivity != null) {
            return new LauncherActivityItem(resolveActivity);
        }
        return null;
    }
}
