package config;

/**
 * Whether the user owns Prime. Only a completed purchase sets it; it starts false.
 */
public final class PrimeConfig {
    public static boolean isPrimeUser = false;

    private PrimeConfig() {
    }
}
