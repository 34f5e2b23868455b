/*
 * Updates a view on each animation frame, with mode picking the target. Mode 0 sets a
 * RecyclerView's height to the animated int and fades it in step. Any other mode stores the
 * animated float into one slot of a DownloadProgressButton's value array and requests a redraw.
 */
package app.search.card;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.views.DownloadProgressButton;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;
    public final int index;

    public ViewAnimationListener(View view, int index, int mode) {
        this.mode = mode;
        this.target = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                int intValue = ((Integer) animation.getAnimatedValue()).intValue();
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.getLayoutParams().height = intValue;
                // In mode 0, index is the full height, so alpha is height over index: at 150 of
                // 300 pixels the list is half transparent.
                recyclerView.setAlpha(((float) intValue) / ((float) index));
                recyclerView.requestLayout();
                break;
            default:
                DownloadProgressButton button = (DownloadProgressButton) target;
                button.animatedValues[index] = ((Float) animation.getAnimatedValue()).floatValue();
                // postInvalidate may be called from any thread and queues a redraw.
                button.postInvalidate();
        }
    }
}
