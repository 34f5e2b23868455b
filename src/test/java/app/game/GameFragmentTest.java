/*
 * Calls GameFragment's touchDown, touchDragged and touchUp and checks that the hosting activity's
 * onTouchEvent receives matching MotionEvents: down, move and up, with a shared down time and the
 * coordinates passed through. The fragment finds its host either from the constructor argument or,
 * when built with the no-arg constructor, from onAttach.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The GL surface can't render here; these follow the touches from libGDX to the hosting activity.
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    public static class Host extends AppCompatActivity implements AndroidFragmentApplication.Callbacks {
        /**
         * Each entry is a copy from MotionEvent.obtain, so its fields stay readable whatever
         * happens to the dispatched event afterwards.
         */
        final List<MotionEvent> events = new ArrayList<>();

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            events.add(MotionEvent.obtain(event));
            return true;
        }

        @Override
        public void exit() {
        }
    }

    @Test
    public void turnsTouchesIntoMotionEventsOfOneGesture() {
        // Skips libGDX's native library loading so the fragment can be built on the JVM.
        GdxNativesLoader.disableNativesLoading = true;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GameFragment fragment = new GameFragment(host);
        assertFalse(fragment.touchDown(10, 20, 0, 0));
        fragment.touchDragged(15, 25, 0);
        fragment.touchUp(30, 40, 0, 0);
        assertEquals(3, host.events.size());
        assertEquals(MotionEvent.ACTION_DOWN, host.events.get(0).getAction());
        assertEquals(MotionEvent.ACTION_MOVE, host.events.get(1).getAction());
        assertEquals(MotionEvent.ACTION_UP, host.events.get(2).getAction());
        assertEquals(30f, host.events.get(2).getX(), 0f);
        // The up event carries the down event's down time, which ties the three events into one
        // gesture; lastDownTime reads -1 after the up.
        assertEquals(host.events.get(0).getDownTime(), host.events.get(2).getDownTime());
        assertEquals(-1, fragment.lastDownTime);

        // Re-created by the system through the no-arg constructor: the host comes with onAttach,
        // the step the fragment manager takes before the GL view is made.
        GameFragment recreated = new GameFragment();
        recreated.onAttach((Context) host);
        recreated.touchDown(1, 2, 0, 0);
        assertEquals(4, host.events.size());
    }
}
