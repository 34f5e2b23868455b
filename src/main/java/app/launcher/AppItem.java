/*
 * Abstract view of one launchable activity (application info, component name, density-specific
 * icon and label), so providers can return either backing type.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public abstract class AppItem {

    public abstract ApplicationInfo getApplicationInfo();
    public abstract ComponentName getComponentName();
    public abstract Drawable loadIcon(Context context, int density);
    public abstract CharSequence loadLabel();
}
