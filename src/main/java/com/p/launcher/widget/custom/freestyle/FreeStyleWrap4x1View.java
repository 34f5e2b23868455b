/*
 * Hosts the 4x1 free-style widget view, seeding a default style for a widget id with none saved
 * before it builds and adds that view.
 */
package com.p.launcher.widget.custom.freestyle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import sa.FreeStyleWidgetView;

import ua.FreeStyleHelper;

public class FreeStyleWrap4x1View extends FreeStyleWrapView {

    public FreeStyleWrap4x1View(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FreeStyleWrap4x1View(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setAppWidget(int appWidgetId) {
        int styleValue = FreeStyleHelper.getStyleValue(getContext(), appWidgetId);
        // Seeding needs both an empty saved style name and a stored value of 100; a saved name or
        // any other value leaves the stored style untouched.
        if (TextUtils.isEmpty(FreeStyleHelper.getStyleName(getContext(), appWidgetId)) && styleValue == 100) {
            // a widget without a saved style gets the default 4x1 style
            FreeStyleHelper.setStyleValue(getContext(), appWidgetId, 25919);
        }
        // The child view is built only after any seeding has been written. This override does not
        // run the parent class's setAppWidget.
        freeStyleWidgetView = new FreeStyleWidgetView(getContext(), appWidgetId);
        addView(freeStyleWidgetView);
    }

    @Override
    public final FreeStyleWidgetView getFreeStyleWidgetView() {
        return freeStyleWidgetView;
    }
}
