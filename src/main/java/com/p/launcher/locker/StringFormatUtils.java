package com.p.launcher.locker;

/**
 * Small math helpers. Only the members the built callers use.
 */
public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    /** (a * b + c) / d: one rotated coordinate divided by its radius. */
    public static double computeCoordinate(float a, double b, double c, float d) {
        return (a * b + c) / d;
    }
}
