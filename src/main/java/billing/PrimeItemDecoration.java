package billing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the Prime feature carousel: a gap on each side of every card.
 */
public final class PrimeItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public PrimeItemDecoration(Context context) {
        gap = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(gap, 0, gap, 0);
    }
}
