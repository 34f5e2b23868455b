/*
 * Holds a Context in a mutable field, reachable through the static instance field.
 */
package app.context;

import android.content.Context;

public final class ContextHolder {
    public static ContextHolder instance;
    public Context context;
}
