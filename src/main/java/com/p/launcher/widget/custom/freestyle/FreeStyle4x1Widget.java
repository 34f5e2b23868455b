/*
 * Describes a resizable 4x1 free-style launcher widget through CustomAppWidget: a label string
 * from resources, one drawable as both icon and preview, a 4x1 span that is also its minimum, the
 * free_style_wrap_4x1_widget layout, and resizing in both directions.
 */
package com.p.launcher.widget.custom.freestyle;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import androidx.annotation.Keep;

import com.welrovan.plauncher.R;
import com.p.launcher.CustomAppWidget;
import com.p.launcher.LauncherAppWidgetInfo;

@Keep
public class FreeStyle4x1Widget implements CustomAppWidget {
    /**
     * Used only to resolve the label string in getLabel.
     */
    Context mContext;

    public FreeStyle4x1Widget(Context context) {
        mContext = context;
    }

    @Override
    public String getLabel() {
        return mContext.getResources().getString(R.string.free_style_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.freestyle_shape_4x1;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.freestyle_shape_4x1;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    /**
     * Returns null, so callers get no LauncherAppWidgetInfo from this descriptor and must handle
     * null.
     */
    public LauncherAppWidgetInfo getInfo() {
        return null;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.free_style_wrap_4x1_widget;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
    }
}
