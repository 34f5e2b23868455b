package com.p.launcher.locker;

/**
 * Small math helpers.
 */
public final class StringFormatUtils {
    private StringFormatUtils() {
    }

    /** (end - start) * fraction + base: with base = start, the value a fraction of the way from start to end. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
