/*
 * Coroutine body that shows a short "Loading" toast using the list's context and makes the loading
 * view visible. It then completes with Unit without suspending.
 */
package app.clockstyle;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLoadingAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecyclerView list;
    public final View loadingView;

    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public ShowLoadingAction(RecyclerView list, View loadingView, Continuation continuation) {
        super(2, continuation);
        this.list = list;
        this.loadingView = loadingView;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch goes through create. The scope value is ignored, and only the captured list
        // and loading view are carried into the new instance.
        return new ShowLoadingAction(list, loadingView, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowLoadingAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Any failure carried in the resumed result is rethrown here, before the UI work runs.
        ResultKt.throwOnFailure(result);
        // The toast and the visibility change touch views, so this body has to run on the main
        // thread.
        Toast.makeText(list.getContext(), "Loading", 0).show();
        loadingView.setVisibility(0);
        return Unit.INSTANCE;
    }
}
