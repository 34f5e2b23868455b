package app.iconpack;

import com.android.customization.model.color.ActiveColorState;

import java.util.List;

/**
 * Task whose job is chosen by kind. Kind 2: the colour state a takes the options c in use, then the
 * caller's callback d is told of the success on the main thread.
 */
public final class ColorApplyTask implements Runnable {
    public final ActiveColorState a;
    public final int b;
    public final List c;
    public final Object d;

    public ColorApplyTask(ActiveColorState state, int kind, List options, Object callback) {
        this.a = state;
        this.b = kind;
        this.c = options;
        this.d = callback;
    }

    @Override
    public void run() {
        if (b == 2) {
            a.apply(c);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(((results.ResultCallback) d)::onSuccess);
        }
    }
}
