package com.p.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the launcher's own widget host views: the host inflates the widget's layout and then
 * hands it its app widget id.
 */
public class BasicWidget extends FrameLayout {

    protected int appWidgetId = -1;

    public BasicWidget(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setAppWidget(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }
}
