package motion;

import android.content.Context;
import android.view.View;

/** Shows the moving picture; its renderer holds the animation clock. */
public final class MotionView extends View {
    public final Renderer renderer = new Renderer();

    public MotionView(Context context) {
        super(context);
    }

    /** Redraws the motion, as after a new picture. */
    public void update() {
        invalidate();
    }

    public static final class Renderer {
        public final MotionAnimator animator = new MotionAnimator();
    }
}
