/*
 * Below min gives min, otherwise at most max; e.g. clampInt(12, 0, 10) is 10.
 */
package math;

/** Clamp helpers. */
public final class MathUtils {
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int clampInt(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
