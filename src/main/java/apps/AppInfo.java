package apps;

import android.content.ComponentName;
import android.content.Intent;

import com.p.launcher.FastBitmapDrawable;

/**
 * An installed app as the launcher lists it: its activity, icon and launch intent.
 */
public class AppInfo {
    public ComponentName componentName;
    public FastBitmapDrawable icon;
    public Intent intent;
}
