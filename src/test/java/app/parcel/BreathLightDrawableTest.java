/*
 * Checks that setColors gives each colour a step pair running from the colour with its HSL
 * lightness raised by 0.2, capped at 1, to the colour itself.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreathLightDrawableTest {
    @Test
    public void eachColourStepRunsFromTheColourLightenedByAFifthToTheColour() {
        BreathLightDrawable drawable = new BreathLightDrawable();
        drawable.setColors(new int[]{Color.RED, Color.rgb(230, 230, 255)});
        // Red has lightness 0.5 and saturation 1; at 0.7 the top channel stays 255 and the others
        // become 0.4 × 255 = 102.
        assertEquals(Color.rgb(255, 102, 102), drawable.colorSteps[0][0]);
        assertEquals(Color.RED, drawable.colorSteps[0][1]);
        // Lightness 0.95 + 0.2 is capped at 1: white.
        assertEquals(Color.WHITE, drawable.colorSteps[1][0]);
    }
}
