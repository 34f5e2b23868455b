package callbacks;

import android.util.Log;

import app.iconback.options.OptionCallback;

/** Result of saving the icon stroke: nothing more to do on success, a failure is logged. */
public final class StrokeCallback implements OptionCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable error) {
        Log.e("StrokeCallback", "stroke not saved", error);
    }
}
