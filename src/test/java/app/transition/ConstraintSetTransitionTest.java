/*
 * A Robolectric test that reads a Transition element from a test XML scene. It checks that the
 * transition picks up its constraint set, duration, interpolator and default flag, and that it
 * registers the constraint set in the scene it is given.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ConstraintSetTransitionTest {
    @Test
    public void aTransitionReadsItsSetsDurationAndInterpolator() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = context.getResources().getXml(R.xml.f10_test_scene);
        // Moves the parser forward to the first Transition start tag. The loop body is empty
        // because next() does the work. The parser must be on that element when it is passed to
        // the constructor.
        while (parser.next() != XmlPullParser.START_TAG || !"Transition".equals(parser.getName())) {
        }
        MotionScene scene = new MotionScene();
        ConstraintSetTransition transition = new ConstraintSetTransition(scene, context, parser);
        assertEquals(R.id.f10_test_end, transition.startConstraintSetId);
        // Building the transition also stores a constraint set for that id in the scene's map.
        assertNotNull(scene.constraintSets.get(R.id.f10_test_end));
        assertEquals(8, transition.duration);
        assertEquals(-1, transition.motionType);
        // The interpolator is kept as the raw text from the XML rather than being parsed.
        assertEquals("cubic(0.2,0.2,0.8,0.8)", transition.interpolatorInfo);
        assertTrue(transition.isDefault);
    }
}
