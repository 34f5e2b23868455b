package pd;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.gallerio.compat.views.BottomTabView;

/** When a tab animation starts, marks the new tab's icon and label selected and the previous tab's (-1 for none) not. */
public class TabAnimatorListener extends AnimatorListenerAdapter {
    public final BottomTabView view;
    public final int selected;
    public final int previous;

    public TabAnimatorListener(BottomTabView view, int selected, int previous) {
        this.view = view;
        this.selected = selected;
        this.previous = previous;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (previous >= 0) {
            view.iconViews.get(previous).setSelected(false);
            view.textViews.get(previous).setSelected(false);
        }
        view.iconViews.get(selected).setSelected(true);
        view.textViews.get(selected).setSelected(true);
    }
}
