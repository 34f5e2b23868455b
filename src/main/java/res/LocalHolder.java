package res;

import android.util.TypedValue;

/**
 * A per-thread scratch TypedValue for resource look-ups.
 */
public final class LocalHolder {
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    private LocalHolder() {
    }
}
