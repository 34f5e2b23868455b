/*
 * Shows the long-shadow and shape sheets in a bare FragmentActivity with fresh beans and fixes how
 * each bar's progress, shifted by its offset, turns into the bean value, including the lower bound
 * on the shape size.
 */
package app.iconeditor;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.galnerel.edit.studio.bean.Background;
import com.galnerel.edit.studio.bean.LongShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The long-shadow sheet (TypedDispatcher's default kind) and the shape sheet (TaskCallback) write their sliders. */
@RunWith(RobolectricTestRunner.class)
public class ShadowAndShapeSheetsTest {
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void longShadowSlidersWriteAngleOpacityAndRadius() {
        LongShadow shadow = new LongShadow();
        LongShadowFragment sheet = new LongShadowFragment();
        sheet.shadow = shadow;
        sheet.show(host.getSupportFragmentManager(), "ShadowBottomSheetFragment");
        // Running the pending show creates the binding, so its bars can be read.
        host.getSupportFragmentManager().executePendingTransactions();
        // The angle bar holds degrees + 180.
        assertEquals(225, sheet.binding.angleControl.getSeekBar().getSeekBar().getProgress());
        // A new LongShadow shows 225 above, an angle of 45; progress 90 gives 90 − 180 = −90.
        sheet.binding.angleControl.getSeekBar().getSeekBar().setProgress(90);
        // Opacity and radius are stored as the raw progress, 60 and 7.
        sheet.binding.opacityControl.getSeekBar().getSeekBar().setProgress(60);
        sheet.binding.radiusControl.getSeekBar().getSeekBar().setProgress(7);
        assertEquals(-90f, shadow.getAngle(), 0f);
        assertEquals(60f, shadow.getOpacity(), 0f);
        assertEquals(7f, shadow.getRadius(), 0f);
    }

    @Test
    public void shapeSlidersWriteRotationOffsetsAndAClampedSize() {
        Background background = new Background();
        ShapeBottomSheetFragment sheet = new ShapeBottomSheetFragment();
        sheet.background = background;
        sheet.show(host.getSupportFragmentManager(), "BackgroundShapeBottomSheetFragment");
        host.getSupportFragmentManager().executePendingTransactions();
        // Offsets are percent + 50, rotation degrees + 180, size percent (at least 10).
        assertEquals(50, sheet.binding.offsetX.getSeekBar().getSeekBar().getProgress());
        // 50 means an offset of 0 on a new Background; 75 gives +0.25, 0 gives −0.5, 270 gives 90
        // degrees and 80 gives a size of 0.8.
        sheet.binding.offsetX.getSeekBar().getSeekBar().setProgress(75);
        sheet.binding.offsetY.getSeekBar().getSeekBar().setProgress(0);
        sheet.binding.angle.getSeekBar().getSeekBar().setProgress(270);
        sheet.binding.size.getSeekBar().getSeekBar().setProgress(80);
        assertEquals(0.25f, background.getOffset().getDx(), 0.001f);
        assertEquals(-0.5f, background.getOffset().getDy(), 0.001f);
        assertEquals(90f, background.getRotation(), 0f);
        assertEquals(0.8f, background.getSize(), 0.001f);
        // Progress 2 is below the floor of 10 percent, so the size is set to 0.1 rather than 0.02.
        sheet.binding.size.getSeekBar().getSeekBar().setProgress(2);
        assertEquals(0.1f, background.getSize(), 0.001f);
    }
}
