package util;

public class StringUtils {
    /** round((a + b) * scale) */
    public static int roundScaledSum(float a, float b, float scale) {
        return Math.round((a + b) * scale);
    }

    /** base + span * numerator / denominator */
    public static float addFraction(int span, float numerator, float denominator, int base) {
        return base + span * numerator / denominator;
    }
}
