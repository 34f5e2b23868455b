/*
 * Adapts a LauncherActivityInfo to AppItem. Application info, component and label come straight
 * from it, and icons of other users get a profile badge.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

public final class LauncherActivityItem extends AppItem {

    public final LauncherActivityInfo launcherActivityInfo;

    public LauncherActivityItem(LauncherActivityInfo launcherActivityInfo) {
        this.launcherActivityInfo = launcherActivityInfo;
    }

    @Override
    public final ApplicationInfo getApplicationInfo() {
        return this.launcherActivityInfo.getApplicationInfo();
    }

    @Override
    public final ComponentName getComponentName() {
        return this.launcherActivityInfo.getComponentName();
    }

    /**
     * The icon is fetched at the requested density and returned unchanged when the item belongs to
     * the calling process's user.
     */
    @Override
    public final Drawable loadIcon(Context context, int density) {
        LauncherActivityInfo launcherActivityInfo = this.launcherActivityInfo;
        // A null user from the info maps to the current user, so such an icon is never badged.
        UserHandleCompat user = UserHandleCompat.of(launcherActivityInfo.getUser());
        Drawable icon = launcherActivityInfo.getIcon(density);
        // Icons of apps in other profiles get the profile badge
        return !UserHandleCompat.myUser().equals(user) ? context.getPackageManager().getUserBadgedIcon(icon, user.userHandle) : icon;
    }

    @Override
    public final CharSequence loadLabel() {
        return this.launcherActivityInfo.getLabel();
    }
}
