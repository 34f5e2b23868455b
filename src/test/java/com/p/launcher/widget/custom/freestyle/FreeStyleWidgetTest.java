/*
 * Inflates the 4x1 and the larger free-style clock hosts from their own widget layouts and binds
 * each to an app widget id with setAppWidget. It checks that the inner free-style view takes that
 * id, then compares the style values FreeStyleHelper holds for ids 7 and 8.
 */
package com.p.launcher.widget.custom.freestyle;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ua.FreeStyleHelper;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleWidgetTest {

    @Test
    public void hostsInflateTheirLayoutsAndThe4x1OneGetsItsDefaultStyle() {
        Context context = RuntimeEnvironment.getApplication();
        // The cell only gives inflate its layout parameters; false keeps the inflated view out of
        // it.
        FrameLayout cell = new FrameLayout(context);

        FreeStyle4x1Widget small = new FreeStyle4x1Widget(context);
        assertEquals(1, small.getSpanY());
        FreeStyleWrap4x1View view4x1 = (FreeStyleWrap4x1View) LayoutInflater.from(context)
                .inflate(small.getWidgetLayout(), cell, false);
        view4x1.setAppWidget(7);
        assertEquals(7, view4x1.getFreeStyleWidgetView().widgetId);
        // Binding the 4x1 host to id 7 stores 25919 as that id's style value.
        assertEquals(25919, FreeStyleHelper.getStyleValue(context, 7));

        FreeStyleWidget large = new FreeStyleWidget(context);
        assertEquals("Free style clock", large.getLabel());
        FreeStyleWrapView view = (FreeStyleWrapView) LayoutInflater.from(context)
                .inflate(large.getWidgetLayout(), cell, false);
        // The larger host is added to the cell before it is bound, unlike the 4x1 one.
        cell.addView(view);
        view.setAppWidget(8);
        assertEquals(8, view.getFreeStyleWidgetView().widgetId);
        // Only the 4x1 host sets a default style.
        assertEquals(100, FreeStyleHelper.getStyleValue(context, 8));
    }
}
