/*
 * Robolectric tests for the colour options section. A recycler grid is laid out by hand inside a
 * plain activity, and a controller wires a click listener to a model that holds the selection. One
 * test steps multi-select through its three-colour limit, deselection and the none option, and
 * checks the selection order, the activated views and the limit toast. The other test taps a
 * custom colour, which opens a hue picker in a bottom sheet; a touch on that picker writes a
 * colour into the option's info. The model's last selection is static and is reset before each
 * test.
 */
package com.android.customization.model.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.options.OptionSectionController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColorSectionTest {
    private AppCompatActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // The last selected option is held statically, so it is cleared to keep one test from
        // affecting the next.
        ColorOptionsModel.setLastSelectedOption(null);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Puts the grid in a root 1080 px wide, initialises the options and registers the click
     * listener with the controller. It lays the grid out once so that view holders exist before
     * any tap.
     */
    private OptionSectionController section(List<Object> options, ColorOptionsModel model) {
        grid = new RecyclerView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(grid, new FrameLayout.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        OptionSectionController controller = new OptionSectionController(grid, options);
        controller.initOptions(new ActiveColorState(activity, null, activity.getContentResolver()));
        controller.selectedKeys.add(new ColorOptionClickListener(model, controller));
        layout();
        return controller;
    }

    private void layout() {
        // The exact 1080 px width and a height of at most 2000 px leave room for every option to
        // be bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 2000);
    }

    /**
     * Clicks the item at that position, moves the main looper on 100 ms for posted work, and lays
     * out again so the views show the new activation state.
     */
    private void tap(int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        layout();
    }

    @Test
    public void multiSelectStopsAtTheLimitWithItsToastAndNoneClearsTheSelection() {
        ColorNoneOption none = new ColorNoneOption();
        List<Object> options = new ArrayList<>(Collections.singletonList(none));
        for (String name : new String[]{"Red", "Green", "Blue", "Pink"}) {
            options.add(new ColorOption(name) { });
        }
        ColorOptionsModel model = new ColorOptionsModel(activity, (ColorOption) options.get(1));
        OptionSectionController controller = section(options, model);

        tap(1);
        tap(2);
        tap(3);
        // Three taps select three options in tap order, mark the model dirty and activate each of
        // those views.
        assertEquals(Arrays.asList(options.get(1), options.get(2), options.get(3)), model.mSelectedOptions);
        assertTrue(model.dirty);
        for (int i = 1; i <= 3; i++) {
            assertTrue(grid.findViewHolderForAdapterPosition(i).itemView.isActivated());
        }

        // A fourth choice is refused with the limit toast. The selection and the controller's
        // pending items both stay at three.
        tap(4);
        assertEquals(3, model.mSelectedOptions.size());
        assertEquals("You can select up to 3 colours", ShadowToast.getTextOfLatestToast());
        assertEquals(3, controller.pendingItems.size());

        // Tapping a selected option deselects it; "none" empties the selection.
        tap(2);
        assertEquals(Arrays.asList(options.get(1), options.get(3)), model.mSelectedOptions);
        // The none option clears the selection, and the next tap starts a new selection with just
        // that option.
        tap(0);
        assertTrue(model.mSelectedOptions.isEmpty());
        tap(4);
        assertEquals(Collections.singletonList(options.get(4)), model.mSelectedOptions);
    }

    @Test
    public void customColourOpensTheHuePickerWhoseColourReachesTheOption() {
        ColorCustomOption.ColorCustomInfo info = new ColorCustomOption.ColorCustomInfo("color_custom", Color.RED);
        ColorCustomOption custom = new ColorCustomOption("Custom", Collections.singletonList(info), Collections.emptyList(), "");
        List<Object> options = new ArrayList<>(Arrays.asList(new ColorNoneOption(), custom));
        ColorOptionsModel model = new ColorOptionsModel(activity, custom);
        section(options, model);

        // Tapping the custom option selects nothing. Instead it opens the hue picker bottom sheet
        // under its tag.
        tap(1);
        assertTrue(model.mSelectedOptions.isEmpty());
        ColorPickBottomSheet sheet = (ColorPickBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerBottomSheetFragment");
        assertNotNull(sheet);
        ColorPickHueView hue = sheet.colorHubView;
        // Lays out the hue view at 400 by 40 so that the touch coordinates below map onto its
        // track.
        hue.layout(0, 0, 400, 40);
        long now = SystemClock.uptimeMillis();
        // Thumb radius 20 of a 360 px track: x = 140 is hue 120, pure green.
        hue.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 140f, 20f, 0));
        // Lifting the touch writes the colour into the custom info and marks the model dirty.
        assertEquals(Color.GREEN, info.color);
        assertTrue(model.dirty);
    }
}
