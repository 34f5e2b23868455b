/*
 * Adds a fixed gap to the right of every thumbnail except the last one, reading the item count
 * from the section's adapter and the gap size from a dimension resource.
 */
package app.wallpaper.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

public final class EntrySpacingDecoration extends RecyclerView.ItemDecoration {
    public final RecommendSection section;

    public EntrySpacingDecoration(RecommendSection section) {
        this.section = section;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        // With 4 items, positions 0 to 2 get the gap and position 3 keeps the zero offset set by
        // super.
        if (recyclerView.getChildAdapterPosition(view) < section.adapter.getItemCount() - 1) {
            outRect.right = (int) section.context.getResources().getDimension(R.dimen.wallpaper_picker_entry_drawable_padding);
        }
    }
}
