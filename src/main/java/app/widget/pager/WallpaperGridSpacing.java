package app.widget.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

public final class WallpaperGridSpacing extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final WallpaperLatestView latestView;

    public WallpaperGridSpacing(WallpaperLatestView latestView, int spanCount) {
        this.spanCount = spanCount;
        this.latestView = latestView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        int padding = (int) latestView.itemSpacing;
        // Extra spacing each column shifts left so the gaps stay even across the row
        int avgWidth = (int) ((spanCount + 1) * latestView.itemSpacing / spanCount) - padding;
        // Example: spanCount 3 and itemSpacing 12 give avgWidth 16 - 12 = 4, so the left insets
        // run 12, 8, 4. Right insets run 4, 8, 12, and top and bottom each get half the spacing.
        outRect.set(padding - column * avgWidth, padding / 2, (column + 1) * avgWidth, padding / 2);
    }
}
