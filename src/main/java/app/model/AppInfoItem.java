package app.model;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/** An installed app shown in the icon editor: its launcher component and its own icon. */
public class AppInfoItem {
    public final ComponentName mComponentName;
    public final Drawable sourceDrawable;

    public AppInfoItem(ComponentName componentName, Drawable sourceDrawable) {
        this.mComponentName = componentName;
        this.sourceDrawable = sourceDrawable;
    }
}
