package com.p.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Spacing of the parallax weather widget sheet's style row (named as the sheet's onCreateView
 * made it): 8dp before each style and after the last one of styles.
 */
public class ParallaxWeatherWidgetBottomDialogFragment$onCreateView$1$1 extends RecyclerView.ItemDecoration {
    private final ArrayList styles;

    public ParallaxWeatherWidgetBottomDialogFragment$onCreateView$1$1(ArrayList styles) {
        this.styles = styles;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = Math.round(8 * view.getResources().getDisplayMetrics().density);
        outRect.left = space;
        outRect.right = parent.getChildAdapterPosition(view) == styles.size() - 1 ? space : 0;
    }
}
