package app.clicks;

import android.os.Bundle;

import com.android.wallpaper.widget.BottomActionBar;

import app.wallpaper.picker.SectionController;

/**
 * Consumer whose job is chosen by kind. Kind 0: clears the click listener of the bar b's button
 * for an action. Kind 2: a section writes its state into the bundle b.
 */
public final class ActionClearConsumer implements java.util.function.Consumer {
    public final Object b;
    public final int a;

    public ActionClearConsumer(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void accept(Object obj) {
        if (a == 2) {
            ((SectionController) obj).onSaveInstanceState((Bundle) b);
        } else {
            ((BottomActionBar) b).actionMap.get(obj).setOnClickListener(null);
        }
    }
}
