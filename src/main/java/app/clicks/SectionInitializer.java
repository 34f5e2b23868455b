package app.clicks;

import android.widget.Checkable;

import app.wallpaper.picker.SectionController;

/**
 * Consumer whose job is chosen by kind. Kind 0: unchecks a checkable action button. Kind 2:
 * starts a section.
 */
public final class SectionInitializer implements java.util.function.Consumer {
    public final int a;

    public SectionInitializer(int kind) {
        this.a = kind;
    }

    @Override
    public void accept(Object obj) {
        if (a == 2) {
            ((SectionController) obj).onStart();
        } else if (obj instanceof Checkable) {
            ((Checkable) obj).setChecked(false);
        }
    }
}
