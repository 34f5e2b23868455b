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

/** MIUI facts the eye-protection timer needs before it may show its overlay. */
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
