/*
 * Checks the generated data-binding layer. Inflating a binding layout returns its implementation
 * class, and a plain layout such as launcher gives no binding. The mapper picks a binding class
 * from the root view's tag and rejects missing or mismatched tags. A binding marked dirty rebinds
 * only once the main looper runs.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ThemeColorBinding;

import com.p.launcher.databinding.ActivityPrimeS20BindingImpl;
import com.p.launcher.databinding.ActivityPrimeS20BindingLandImpl;
import com.p.launcher.databinding.ActivityPrimeS20ItemBinding;
import com.p.launcher.databinding.ActivityPrimeS20ItemBindingImpl;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void inflatingABindingLayoutGivesItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setContentView both installs the layout and returns its binding, whose recycler field is
        // bound from the layout's view id.
        ActivityPrimeS20BindingImpl prime = DataBindingUtil.setContentView(activity, R.layout.activity_prime_s20);
        assertNotNull(prime.recyclerView);

        FrameLayout parent = new FrameLayout(activity);
        // With attachToParent true, the inflated root becomes the parent's first child, which the
        // next asserts check.
        ActivityPrimeS20ItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_prime_s20_item, parent, true);
        assertTrue(item instanceof ActivityPrimeS20ItemBindingImpl);
        assertEquals(parent.getChildAt(0), item.getRoot());
        // a plain layout has no binding
        assertNull(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.launcher, null, false));
    }

    @Test
    public void theMapperPicksTheBindingByTheRootTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(Robolectric.buildActivity(Activity.class).get());
        assertNull(mapper.getDataBinder(R.layout.launcher, view));
        // The view-array overload returns null for this layout, which is bound only through its
        // single-view form.
        assertNull(mapper.getDataBinder(R.layout.activity_prime_s20, new View[0]));
        // An untagged view must fail with a plain RuntimeException carrying "view must have a
        // tag". The IllegalArgumentException catch comes first, so that subtype would also fail
        // the test.
        try {
            mapper.getDataBinder(R.layout.activity_prime_s20, view);
            fail();
        } catch (IllegalArgumentException e) {
            fail();
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A tag naming another layout fails with an IllegalArgumentException that quotes the
        // expected layout and the received tag.
        view.setTag("layout/wrong_0");
        try {
            mapper.getDataBinder(R.layout.activity_prime_s20, view);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_prime_s20 is invalid. Received: layout/wrong_0", e.getMessage());
        }
        // The layout-land prefix of the tag picks the landscape binding class.
        view.setTag("layout-land/activity_prime_s20_0");
        assertTrue(mapper.getDataBinder(R.layout.activity_prime_s20, view) instanceof ActivityPrimeS20BindingLandImpl);
        assertEquals(16, mapper.collectDependencies().size());
    }

    @Test
    public void aRebindRequestIsExecutedOnTheMainThread() {
        // ThemeColorBinding takes 19 views after its null first argument, and onSurface's index 18
        // is the last of them.
        View[] views = new View[19];
        for (int i = 0; i < views.length; i++) {
            views[i] = new View(Robolectric.buildActivity(Activity.class).get());
        }
        ThemeColorBinding binding = new ThemeColorBinding(null, views[0], views[1], views[2], views[3], views[4], views[5], views[6], views[7], views[8], views[9], views[10], views[11], views[12], views[13], views[14], views[15], views[16], views[17], views[18]);
        assertEquals(18, ThemeColorBinding.VIEW_INDEXES.get(R.id.onSurface));
        assertFalse(binding.hasPendingBindings());
        // invalidateAll only marks the binding dirty. The rebind is posted to the main looper, so
        // pending stays true until idle() runs it.
        binding.invalidateAll();
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
