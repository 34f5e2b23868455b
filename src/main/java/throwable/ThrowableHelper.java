package throwable;

import java.lang.reflect.Method;

/** Throwable.addSuppressed looked up by reflection, or null where the runtime lacks it. */
public final class ThrowableHelper {
    public static final Method addSuppressedMethod = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
