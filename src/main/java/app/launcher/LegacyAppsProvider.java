/*
 * Lists and resolves launcher activities through PackageManager alone, wrapping each ResolveInfo
 * in a ResolveInfoItem. The user argument is ignored, so results come from the calling user.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class LegacyAppsProvider extends AppsProvider {

    public ArrayList activities;
    public Context context;
    public PackageManager packageManager;

    public final List queryActivities(UserHandleCompat userHandleCompat) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A null package means activities of every installed package match.
        intent.setPackage(null);
        List<ResolveInfo> queryIntentActivities = this.packageManager.queryIntentActivities(intent, 0);
        // Presized to the result count; one item per ResolveInfo, in PackageManager's order.
        ArrayList arrayList = new ArrayList(queryIntentActivities.size());
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            arrayList.add(new ResolveInfoItem(this.context, resolveInfo));
        }
        return arrayList;
    }

    /**
     * Returns null when no activity matches the intent.
     */
    public final AppItem resolveActivity(Intent intent, UserHandleCompat userHandleCompat) {
        ResolveInfo resolveActivity = this.packageManager.resolveActivity(intent, 0);
        if (resolveActivity != null) {
            return new ResolveInfoItem(this.context, resolveActivity);
        }
        return null;
    }

    /**
     * Returns a snapshot copy made while holding this object's monitor, so changes to the copy
     * never touch the stored list.
     */
    public final synchronized ArrayList getActivities() {
        return new ArrayList(this.activities);
    }
}
