package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gallerio.compat.views.BottomTabView;

/** Animator listener whose job is chosen by kind. Kind 2: when a BottomTabView's tab animation ends, the view's current animator is cleared. */
public class TabAnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public TabAnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            ((BottomTabView) target).currentAnimator = null;
        }
    }
}
