package animation;

import android.animation.Animator;

/**
 * Holds one animator so its owner can restart it with new values.
 */
public final class AnimatorWrapper {
    public final Animator animator;

    public AnimatorWrapper(Animator animator) {
        this.animator = animator;
    }
}
