package com.p.launcher.locker;

/**
 * Small float helpers (the name is the app's own).
 */
public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    /** The point dividing [low, high] by divisor from low; with 2 the bisection midpoint. */
    public static float splitInterval(float high, float low, float divisor, float base) {
        return (high - low) / divisor + base;
    }

    /** start + (end - start) * fraction. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
