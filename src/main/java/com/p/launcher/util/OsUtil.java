package com.p.launcher.util;

import android.content.Context;
import android.util.TypedValue;

public final class OsUtil {
    /** The colour that a theme attribute of the context's theme resolves to. */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** Ends this app's process, so the system starts the launcher afresh. */
    public static void killSelf() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
