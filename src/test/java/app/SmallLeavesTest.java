/*
 * Checks two leaf classes with plain JUnit and no Android runtime: ColorPalette's static table of
 * colour sets, and SplineInterpolator over knots written straight into its public arrays.
 */
package app;

import static org.junit.Assert.assertEquals;

import app.anim.SplineInterpolator;
import app.colors.ColorPalette;

import java.util.Arrays;

import org.junit.Test;

public class SmallLeavesTest {
    @Test
    public void thePaletteKeepsItsColorSets() {
        assertEquals(10, ColorPalette.colorSets.size());
        assertEquals(Arrays.asList(0), ColorPalette.colorSets.get(ColorPalette.defaultIndex));
        assertEquals(Arrays.asList(-1275968, -1275968, -1187057), ColorPalette.colorSets.get(9));
    }

    @Test
    public void theSplineInterpolatesBetweenKnotsAndClamps() {
        SplineInterpolator spline = new SplineInterpolator();
        // The repeated 0.5 makes a step: 0.25 falls on the first segment, 0.8 × 0.5 = 0.4, and
        // 0.75 on the last, 0.9 + 0.1 × 0.5 = 0.95; inputs outside 0 to 1 give the end values
        // exactly.
        spline.xValues = new float[]{0f, 0.5f, 0.5f, 1f};
        spline.yValues = new float[]{0f, 0.8f, 0.9f, 1f};
        assertEquals(0.4f, spline.getInterpolation(0.25f), 1e-6f);
        assertEquals(0.95f, spline.getInterpolation(0.75f), 1e-6f);
        assertEquals(0f, spline.getInterpolation(-2f), 0f);
        assertEquals(1f, spline.getInterpolation(3f), 0f);
    }
}
