package recreate;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The hidden ActivityThread.performStopActivity methods, looked up once by reflection: the one
 * that takes a reason string and the older two-argument one. A method the platform lacks is null.
 */
public final class RecreationHelper {
    public static final Method performStopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopLegacy = find(IBinder.class, boolean.class);

    private RecreationHelper() {
    }

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
