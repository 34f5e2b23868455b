package com.p.launcher.util;

import android.content.Context;
import android.util.TypedValue;

import com.p.launcher.setting.LauncherPrefs;

public final class OsUtil {
    /** The colour that a theme attribute of the context's theme resolves to. */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** True only after a purchase of Prime or a Prime subscription was recorded. */
    public static boolean isPrimeUser(Context context) {
        return LauncherPrefs.getBoolean(context, "is_purchased", false)
                || LauncherPrefs.getBoolean(context, "is_sub_user", false);
    }

    /** Ends this app's process, so the system starts the launcher afresh. */
    public static void killSelf() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
