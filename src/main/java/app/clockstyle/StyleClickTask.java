/*
 * Coroutine body for one tap on a style. create copies the captured fields into a new instance for
 * each continuation, and invoke runs that instance at once. invokeSuspend never suspends; it only
 * branches on whether the style's file exists. Both branches hand work onward: the apply goes to
 * the list's UI thread, and the loading view goes to the fragment's lifecycle scope while the
 * download runs through its callback.
 */
package app.clockstyle;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Suspend block (scope, continuation) run off the main thread for a tapped style: a style whose
 * files are on disk is applied to the widget on the main thread; otherwise the loading view shows
 * (ShowLoadingAction) and the style's zip is downloaded (StyleDownloadCallback).
 */
public final class StyleClickTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecyclerView list;
    public final StyleFragment fragment;
    public final ClockFreeStyleBean bean;
    public final String name;
    public final StyleAdapter adapter;
    public final int position;
    public final View view;

    public StyleClickTask(RecyclerView list, StyleFragment fragment, ClockFreeStyleBean bean, String name, StyleAdapter adapter, int position, View view, Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.list = list;
        this.fragment = fragment;
        this.bean = bean;
        this.name = name;
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StyleClickTask(list, fragment, bean, name, adapter, position, view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is passed to create, which ignores it because the fields already hold
        // the state; Unit starts the body.
        return ((StyleClickTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        File file = PrefUtils.Companion.getFile(list.getContext(), StyleFragment.DIR, name);
        if (file.exists()) {
            // Posting moves applyStyle to the main thread, which it needs because it changes the
            // widget and pops the back stack.
            list.post(() -> fragment.applyStyle(name));
        } else {
            // The launch is not awaited, so the download below starts without waiting for the
            // loading view to appear.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new ShowLoadingAction(list, view, null));
            // The download writes to the same file checked above, so once it lands a later tap
            // takes the apply branch.
            Request.Companion.downloadResource(list.getContext(), bean.url, file, new StyleDownloadCallback(fragment, view, name, adapter, position));
        }
        return Unit.INSTANCE;
    }
}
