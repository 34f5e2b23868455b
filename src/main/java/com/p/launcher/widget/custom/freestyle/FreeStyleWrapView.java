/*
 * Wraps one FreeStyleWidgetView inside a BasicWidget. setAppWidget runs the base setup, then
 * builds the child for the given widget id and adds it, and getFreeStyleWidgetView returns that
 * child, which is null until then.
 */
package com.p.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.p.launcher.widget.custom.BasicWidget;

import java.util.Objects;

import sa.FreeStyleWidgetView;

public class FreeStyleWrapView extends BasicWidget {

    /**
     * Set by setAppWidget here or in subclasses; it holds the child view from the latest call.
     */
    protected FreeStyleWidgetView freeStyleWidgetView;

    public FreeStyleWrapView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FreeStyleWrapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void setAppWidget(int appWidgetId) {
        super.setAppWidget(appWidgetId);
        // setAppWidget needs this wrapper to have a View parent already, since getTag is called on
        // the result of getParent.
        Objects.toString(((View) getParent()).getTag());
        freeStyleWidgetView = new FreeStyleWidgetView(getContext(), appWidgetId);
        addView(freeStyleWidgetView);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public FreeStyleWidgetView getFreeStyleWidgetView() {
        return freeStyleWidgetView;
    }
}
