package com.p.launcher.locker;

public class StringFormatUtils {
    /** Linear step from start toward end: (end - start) * fraction + base. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
