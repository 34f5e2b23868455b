package constants;

/**
 * Build constants: debugLevel above 0 turns on debug logging.
 */
public final class AppConstants {
    public static int debugLevel = 0;
    public static int mode = 0;
}
