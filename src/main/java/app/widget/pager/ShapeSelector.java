package app.widget.pager;

import android.util.Log;

import app.iconback.options.OptionCallback;

/** Callback whose job is chosen by kind. Kind 6: icon back options saved; a failure is logged. */
public final class ShapeSelector implements OptionCallback {
    public final int a;

    public ShapeSelector(int kind) {
        this.a = kind;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable error) {
        Log.e("ShapeSelector", "options not saved", error);
    }
}
