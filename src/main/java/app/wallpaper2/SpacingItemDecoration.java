package app.wallpaper2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal offsets for a grid of spanCount columns; spanCount must not be zero.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With spanCount 2 and spacing 20, column 0 gets left 20 and column 1 gets 20 - (60/2 -
        // 20) = 10, using integer division.
        int left = spacing - (spacing * (spanCount + 1) / spanCount - spacing) * column;
        // Right grows by the same step (10, then 20), so the gaps between columns and at both
        // edges stay even. Half spacing above and below puts a full spacing between rows.
        int right = (spacing * (spanCount + 1) / spanCount - spacing) * (column + 1);
        outRect.set(left, spacing / 2 , right, spacing / 2);
    }
}
