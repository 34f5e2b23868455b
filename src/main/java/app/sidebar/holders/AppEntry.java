/*
 * Data for one sidebar grid slot. It is either an app or a padding placeholder, and the final
 * placeholder has its own flag.
 */
package app.sidebar.holders;

import android.content.ComponentName;
import android.content.Intent;

import com.p.launcher.FastBitmapDrawable;

public final class AppEntry {
    public ComponentName componentName;
    public FastBitmapDrawable icon;
    public Intent intent;
    public boolean isLastPlaceholder;
    public boolean isPlaceholder;
}
