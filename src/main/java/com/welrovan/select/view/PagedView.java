package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A horizontally paged view group: each child is one page, as wide as the view, laid side by side
 * (right to left under RTL).
 */
public class PagedView extends ViewGroup {
    public static final Rect TEMP_RECT = new Rect();
    public boolean isRtl;
    public int maxScrollX;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int count = getChildCount();
        int width = r - l;
        for (int i = 0; i < count; i++) {
            int left = (isRtl ? count - 1 - i : i) * width;
            getChildAt(i).layout(left, 0, left + width, b - t);
        }
        maxScrollX = count > 0 ? getScrollForPage(isRtl ? 0 : count - 1) : 0;
    }

    /** The scrollX that shows the given page. */
    public int getScrollForPage(int index) {
        return index < getChildCount() ? getChildAt(index).getLeft() : 0;
    }
}
