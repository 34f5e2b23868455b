package device;

import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Binder;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/** Device facts: MIUI checks for the eye-protection overlay, system bar sizes, API levels. */
public final class DeviceUtils {
    /** The MIUI version from "ro.miui.ui.version.name" ("V12" gives 12), or -1 off MIUI. */
    public static int getMiuiVersion() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name");
            return Integer.parseInt(name.replace("V", ""));
        } catch (Exception e) {
            return -1;
        }
    }

    /** Before Lollipop the eye-protection overlay also needs the translucent system bar flags. */
    public static boolean isLegacyDevice = android.os.Build.VERSION.SDK_INT < 21;

    /** Whether home and lock screen wallpapers can be set apart (API 24 and up). */
    public static boolean canSelectWallpaperTarget() {
        return android.os.Build.VERSION.SDK_INT >= 24;
    }

    /** The platform's status bar height in pixels, 0 where it has none. */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The platform's navigation bar height in pixels, 0 where it has none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Whether this is MIUI, whose popup and overlay permissions need their own dialogs. */
    public static boolean specialDeviceFlag = getMiuiVersion() >= 0;

    /** MIUI's "show pop-up windows while running in background" permission (app op 10021); true where it can't be read. */
    public static boolean hasPopupPermission(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (Integer) check.invoke(ops, 10021, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    /** Sets the bundled image resId of resources as the home-screen wallpaper. */
    public static void applyWallpaper(Context context, Resources resources, int resId) {
        try (InputStream in = resources.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException e) {
            Log.e("DeviceUtils", "wallpaper not set", e);
        }
    }

    private DeviceUtils() {
    }
}
