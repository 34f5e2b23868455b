package com.p.launcher.locker;

/**
 * Small math and string helpers. Only the members the built callers use.
 */
public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    /** Linear step from start toward end: (end - start) * fraction + base. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** The point dividing [low, high] by divisor from low; with 2 the bisection midpoint. */
    public static float splitInterval(float high, float low, float divisor, float base) {
        return (high - low) / divisor + base;
    }

    /** (a * b + c) / d: one rotated coordinate divided by its radius. */
    public static double computeCoordinate(float a, double b, double c, float d) {
        return (a * b + c) / d;
    }

    /** (base - width * factor) / divisor: how far a card of the given width moves to stay centred. */
    public static float computeOffset(int width, float factor, float base, float divisor) {
        return (base - width * factor) / divisor;
    }

    /** Returns prefix followed by the value, e.g. concat(uri, "Bad Uri: ") gives "Bad Uri: " + uri. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
