package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.paging.ScrubberSeekListener;

/**
 * The app's own animator listener (in a library package). Kind 1: end of the scrubber bubble's show
 * animation; a drag that ended meanwhile now hides the bubble.
 */
public final class BubbleShownListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public BubbleShownListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 1) {
            ScrubberSeekListener listener = (ScrubberSeekListener) target;
            listener.bubbleShown = false;
            if (!listener.tracking) {
                listener.hideBubble();
            }
        }
    }
}
