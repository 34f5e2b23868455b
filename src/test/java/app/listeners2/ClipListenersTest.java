/*
 * Drives ClipHandleTouchListener and ClipDragTouchListener with synthetic touches on a
 * ClipContainer measured and laid out at 1000 × 100 px. The container reports changes to a
 * Listener that copies them into the range and position arrays, which the assertions read. Handle
 * moves are checked against the container's minimum gap, and the marker drag is checked to stay
 * inside the chosen range. A done flag is only set by an ACTION_UP.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.videoclip.ClipContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipListenersTest {
    /**
     * Start and end fractions from the last onRangeChanged, plus the done flag as 1 or 0.
     */
    private final float[] range = new float[3];
    /**
     * Marker fraction from the last onPositionChanged, plus its done flag as 1 or 0.
     */
    private final float[] position = new float[2];

    /**
     * Sends a DOWN at x = from and a MOVE at x = to with no UP, so the listener sees a drag still
     * in progress whose delta is to − from.
     */
    private static void drag(View.OnTouchListener listener, View view, float from, float to) {
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 0, 0));
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 0, 0));
    }

    @Test
    public void theHandlesKeepTheirGapAndTheMarkerStaysBetweenThem() {
        ClipContainer container = new ClipContainer(Robolectric.buildActivity(Activity.class).get());
        // Measure and layout give the handles their positions inside the 1000-px width before any
        // drag.
        container.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 1000, 100);
        container.setMinHandleGap(50);
        container.setListener(new ClipContainer.Listener() {
            public void onRangeChanged(float start, float end, boolean done) {
                range[0] = start;
                range[1] = end;
                range[2] = done ? 1 : 0;
            }

            public void onPositionChanged(float at, boolean done) {
                position[0] = at;
                position[1] = done ? 1 : 0;
            }
        });

        // the right handle (16 px wide, at 984) moves 500 px left
        ClipHandleTouchListener right = new ClipHandleTouchListener(container, 1);
        // A delta of 5 → −495 is −500 px: 984 − 500 = 484; with no UP yet the done flag stays 0.
        drag(right, container.getRightHandle(), 5, -495);
        assertEquals(484f, container.getRightHandleX(), 0f);
        assertEquals(0f, range[2], 0f);
        // the left handle stops 50 px short of it
        ClipHandleTouchListener left = new ClipHandleTouchListener(container, 0);
        // A delta of 1995 px would carry the left handle past the right one; it is held so its end
        // sits at 484 − 50 = 434, and its x is 434 − 16 = 418.
        drag(left, container.getLeftHandle(), 5, 2000);
        assertEquals(418f, container.getLeftHandleX(), 0f);
        assertEquals(434, container.getLeftHandleEnd());
        left.onTouch(container.getLeftHandle(), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The UP reports done, with fractions of the 1000-px width: left handle end 434 → 0.434,
        // right handle x 484 → 0.484.
        assertEquals(0.434f, range[0], 1e-6f);
        assertEquals(0.484f, range[1], 1e-6f);
        assertEquals(1f, range[2], 0f);

        // the marker can't leave the range
        View marker = new View(container.getContext());
        // A drag to x = 10 is pulled up to the range start, 434 px (0.434), and the done flag
        // stays 0 with no UP.
        drag(new ClipDragTouchListener(container), marker, 0, 10);
        assertEquals(434f, marker.getTranslationX(), 0f);
        assertEquals(0.434f, position[0], 1e-6f);
        assertTrue(position[1] == 0f);
    }
}
