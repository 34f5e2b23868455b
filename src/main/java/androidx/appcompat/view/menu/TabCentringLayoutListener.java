package androidx.appcompat.view.menu;

import android.view.View;
import android.view.ViewTreeObserver;

import com.gallerio.compat.views.BottomTabView;

/**
 * Layout listener whose job is chosen by kind. Kind 5: once a BottomTabView has been laid out, its
 * width and the widest tab's own width are recorded, and the tabs are centred when together they
 * need less than that width (the same centring addTab does when the width is already known).
 */
public class TabCentringLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public TabCentringLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind != 5) {
            return;
        }
        BottomTabView view = (BottomTabView) target;
        if (view.getWidth() <= 0) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.availableWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int widest = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            View tab = view.getChildAt(i);
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            widest = Math.max(widest, tab.getMeasuredWidth());
        }
        view.tabWidth = widest;
        int needed = view.tabCount * view.tabWidth;
        int padding = needed > 0 && needed < view.availableWidth ? (view.availableWidth - needed) / 2 : 0;
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
}
