package app.hue;

import java.util.List;

import kotlin.Pair;

/**
 * Piecewise-linear lookup in a hue table: pairs of (hue, value) in ascending hue order.
 */
public final class HueMath {
    private HueMath() {
    }

    /** The value at hue, interpolated between the two table points around it. */
    public static double interpolate(double hue, List points) {
        for (int i = 0; i + 1 < points.size(); i++) {
            Pair from = (Pair) points.get(i);
            Pair to = (Pair) points.get(i + 1);
            double fromHue = ((Number) from.getFirst()).doubleValue();
            double toHue = ((Number) to.getFirst()).doubleValue();
            if (hue >= fromHue && hue <= toHue) {
                double fromValue = ((Number) from.getSecond()).doubleValue();
                double toValue = ((Number) to.getSecond()).doubleValue();
                return toHue == fromHue ? fromValue : fromValue + (toValue - fromValue) * (hue - fromHue) / (toHue - fromHue);
            }
        }
        // Outside the table: the nearest end's value.
        Pair end = (Pair) points.get(hue < ((Number) ((Pair) points.get(0)).getFirst()).doubleValue() ? 0 : points.size() - 1);
        return ((Number) end.getSecond()).doubleValue();
    }
}
