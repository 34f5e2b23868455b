/*
 * Shrinks each visible carousel card by how far its centre lies from the list's centre on every
 * scroll, and once scrolling stops marks as selected only the card the snap helper settled on.
 * Both callbacks walk the layout manager's attached children, so it must be the layout manager the
 * list uses.
 */
package billing;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Carousel effect of the Prime features: cards shrink with their distance from the centre, and
 * the card the snap helper settles on is marked selected.
 */
public final class PrimeScrollListener extends RecyclerView.OnScrollListener {
    private final SnapHelper snapHelper;
    private final Activity activity;
    private final LinearLayoutManager layoutManager;

    public PrimeScrollListener(SnapHelper snapHelper, Activity activity, LinearLayoutManager layoutManager) {
        this.snapHelper = snapHelper;
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Distance is normalised to 0..1, and Math.max keeps a zero width from dividing by
            // zero; e.g. width 1000, child centre 750 gives 250/500 = 0.5, so scale 0.925, while
            // any card half a width or more away stays at 0.85.
            float distance = Math.min(1f, Math.abs(center - childCenter) / Math.max(1f, center));
            float scale = 1f - 0.15f * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Selection is updated only when the list is idle and the activity is not finishing; if
        // findSnapView returns null, no card ends up selected.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity.isFinishing()) return;
        View snapped = snapHelper.findSnapView(layoutManager);
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            child.setSelected(child == snapped);
        }
    }
}
