package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.paging.ScrubberSeekListener;

/**
 * The app's own animator listener under a shrunk name. Kind 1: end of the scrubber bubble's show
 * animation; a drag that ended meanwhile now hides the bubble.
 */
public final class c_2 extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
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
