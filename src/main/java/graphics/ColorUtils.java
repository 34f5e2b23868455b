package graphics;

/** Colour math of the live effects (after androidx.core.graphics.ColorUtils). */
public class ColorUtils {
    public static void rgbToHsl(int red, int green, int blue, float[] hsl) {
        androidx.core.graphics.ColorUtils.RGBToHSL(red, green, blue, hsl);
    }

    /** Clamps a colour channel to 0..255. */
    public static int constrainChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
