package com.midelor.compat;

import android.content.ComponentName;

/**
 * Names an app's launchable component; set as a view's tag for the shortcut that starts it.
 */
public final class ComponentKey {
    public final ComponentName componentName;

    public ComponentKey(ComponentName componentName) {
        this.componentName = componentName;
    }
}
