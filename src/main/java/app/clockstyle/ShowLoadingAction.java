package app.clockstyle;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BinaryFunction;
import app.continuation.SuspendContinuation;
import app.coroutines.LaunchScope;
import app.events.ThemeEvent2;
import app.intrinsics.CoroutineState;
import app.liveeffect.util.BackgroundTaskRunner;
import app.suspend.SuspendBlock;

/**
 * Two-argument suspend block (scope, continuation) that shows a short "Loading" toast and reveals
 * the loading view.
 */
public final class ShowLoadingAction extends SuspendBlock implements BinaryFunction {

    public final RecyclerView list;
    public final View loadingView;

    public ShowLoadingAction(RecyclerView list, View loadingView, SuspendContinuation continuation) {
        super(2, continuation);
        this.list = list;
        this.loadingView = loadingView;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new ShowLoadingAction(list, loadingView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so every run gets its own continuation.
        return ((ShowLoadingAction) create((LaunchScope) obj, (SuspendContinuation) obj2)).invokeSuspend(ThemeEvent2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed value before any UI is touched.
        BackgroundTaskRunner.throwOnFailure(obj);
        // Toast and view calls here require this block to resume on the main thread; 0 is
        // LENGTH_SHORT and VISIBLE.
        Toast.makeText(list.getContext(), "Loading", 0).show();
        loadingView.setVisibility(0);
        return ThemeEvent2.INSTANCE;
    }
}
