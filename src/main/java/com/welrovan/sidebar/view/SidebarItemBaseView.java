/*
 * Gives a sidebar row a rounded white card look: vertical margins from resources and a
 * rounded-corner shape background that is painted and tinted white.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.plauncher.R;

public class SidebarItemBaseView extends LinearLayout {
    public SidebarItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call this only once MarginLayoutParams are attached, because it casts getLayoutParams() and
     * changes it in place; with no params yet it throws. Both margins use side_item_margin,
     * truncated to whole pixels.
     */
    public final void applyItemStyle() {
        Context context = getContext();
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.side_item_margin);
        layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.side_item_margin);
        MaterialShapeDrawable bgDrawable = new MaterialShapeDrawable();
        bgDrawable.setCornerSize(context.getResources().getDimension(R.dimen.side_item_round_corner));
        // A SRC color filter with white replaces every pixel the shape draws, so the card is solid
        // white whatever its own fill is.
        bgDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC);
        setBackgroundDrawable(bgDrawable);
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.WHITE));
    }
}
