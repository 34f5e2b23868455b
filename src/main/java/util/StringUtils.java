/*
 * Stateless helpers that each compute one expression.
 */
package util;

/** Small string helpers. */
public final class StringUtils {
    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** round((a + b) * scale) */
    public static int roundScaledSum(float a, float b, float scale) {
        // Math.round on a float rounds halves up: (1 + 0.5) * 3 = 4.5 gives 5.
        return Math.round((a + b) * scale);
    }

    /** base + span * numerator / denominator */
    public static float addFraction(int span, float numerator, float denominator, int base) {
        // The float numerator makes the division fractional: span 3, 1/2, base 10 gives 11.5.
        return base + span * numerator / denominator;
    }
}
