package com.midelor.freestyle.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import shape.AppInfoItem;

/** Draws the icons of its apps side by side (the list comes from TaggedObserver kind 6). */
public class ShapeView extends View {
    public ArrayList<AppInfoItem> items = new ArrayList<>();

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshShapes() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (AppInfoItem item : items) {
            canvas.drawBitmap(item.icon, left, 0, null);
            left += item.icon.getWidth();
        }
    }
}
