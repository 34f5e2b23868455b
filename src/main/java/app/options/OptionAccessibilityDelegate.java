/*
 * Extends the RecyclerView accessibility delegate so that moving accessibility focus through a
 * horizontally scrolling option list keeps the focused tile in view. It reads the RecyclerView and
 * its layout manager through the OptionSectionController that created it.
 */
package app.options;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.welrovan.plauncher.R;

public final class OptionAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final OptionSectionController sectionController;

    public OptionAccessibilityDelegate(OptionSectionController controller, RecyclerView view) {
        super(view);
        this.sectionController = controller;
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent event) {
        OptionSectionController controller = this.sectionController;
        // When a tile at the edge of a horizontal list gains accessibility focus, scroll it into view.
        if (controller.recyclerView.getLayoutManager() != null && controller.recyclerView.getLayoutManager().canScrollHorizontally() && event.getEventType() == 32768) {
            int layoutPos = controller.recyclerView.getChildLayoutPosition(view);
            // One tile step is the tile width plus its horizontal margin on both sides; a 100px
            // tile with 8px margins scrolls 116px.
            int width = controller.recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.option_tile_width) + controller.recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.option_tile_margin_horizontal) * 2;
            // Casts to LinearLayoutManager, so the list's layout manager must be one.
            LinearLayoutManager linearManager = (LinearLayoutManager) controller.recyclerView.getLayoutManager();
            if (layoutPos >= linearManager.findLastCompletelyVisibleItemPosition()) {
                controller.recyclerView.scrollBy(width, 0);
            } else {
                LinearLayoutManager linearManager2 = (LinearLayoutManager) controller.recyclerView.getLayoutManager();
                // Position 0 is left out so that focusing the very first tile never scrolls
                // backwards.
                if (layoutPos <= linearManager2.findFirstCompletelyVisibleItemPosition() && layoutPos != 0) {
                    controller.recyclerView.scrollBy(-width, 0);
                }
            }
        }
        // The event is always passed on to the default handling, whether or not the list scrolled.
        return super.onRequestSendAccessibilityEvent(viewGroup, view, event);
    }
}
