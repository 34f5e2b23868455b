package app.util;

/** Small number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** value, or min when value is below it. */
    public static float atLeast(float value, float min) {
        return Math.max(value, min);
    }
}
