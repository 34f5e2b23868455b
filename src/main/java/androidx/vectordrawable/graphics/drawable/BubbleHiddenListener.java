package androidx.vectordrawable.graphics.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.paging.ScrubberSeekListener;

/**
 * The app's own animator listener (in a library package). Kind 1: end of the scrubber bubble's hide
 * animation, which takes the bubble off screen.
 */
public final class BubbleHiddenListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public BubbleHiddenListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            ScrubberSeekListener listener = (ScrubberSeekListener) target;
            if (!listener.tracking && listener.scrubber.bubbleView != null) {
                listener.scrubber.bubbleView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
