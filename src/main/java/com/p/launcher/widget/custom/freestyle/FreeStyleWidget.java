/*
 * Describes the 4x3 free-style launcher widget through CustomAppWidget. It shares its label string
 * with the 4x1 variant but has its own icon, preview and free_style_wrap_widget layout, with 4x3
 * as both default and minimum span and resizing allowed both ways.
 */
package com.p.launcher.widget.custom.freestyle;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import androidx.annotation.Keep;

import com.welrovan.plauncher.R;
import com.p.launcher.CustomAppWidget;
import com.p.launcher.LauncherAppWidgetInfo;

@Keep
public class FreeStyleWidget implements CustomAppWidget {
    /**
     * Used only to resolve the label string in getLabel.
     */
    Context mContext;

    public FreeStyleWidget(Context context) {
        mContext = context;
    }

    @Override
    public String getLabel() {
        return mContext.getResources().getString(R.string.free_style_widget);
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.freestyle_shape_q_1;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 3;
    }

    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 3;
    }

    /**
     * Returns null, as the 4x1 descriptor does, so callers get no LauncherAppWidgetInfo here.
     */
    public LauncherAppWidgetInfo getInfo() {
        return null;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.free_style_wrap_widget;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
    }
}
