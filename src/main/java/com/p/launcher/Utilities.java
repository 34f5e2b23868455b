package com.p.launcher;

import android.content.res.Resources;

/** Launcher flavour flags: this build is the P launcher. */
public final class Utilities {
    public static final boolean IS_P_LAUNCHER = true;
    public static final boolean IS_O_LAUNCHER = false;
    public static final boolean IS_PARALLAX_LAUNCHER = false;
    public static final boolean IS_RR_LAUNCHER = false;
    public static final boolean IS_GS8_LAUNCHER = false;
    public static final boolean IS_GN8_LAUNCHER = false;
    public static final boolean ATLEAST_LOLLIPOP = android.os.Build.VERSION.SDK_INT >= 21;

    /** Whether the device shows a software navigation bar (the framework's config_showNavigationBar). */
    public static boolean hasNavBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
