/*
 * Click handler for a clock style row. On click it launches a StyleClickTask coroutine in the
 * fragment's lifecycle scope on the IO dispatcher. It hands that task the bean, the bean's name,
 * and the list, adapter, row position and view captured at construction.
 */
package app.clockstyle;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

public final class StyleClickListener implements View.OnClickListener {

    public final RecyclerView list;
    public final StyleFragment fragment;
    public final StyleAdapter adapter;
    public final ClockFreeStyleBean bean;
    public final int position;
    public final View view;

    public StyleClickListener(ClockFreeStyleBean bean, StyleFragment fragment, RecyclerView list, StyleAdapter adapter, int position, View view) {
        this.bean = bean;
        this.fragment = fragment;
        this.list = list;
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The lifecycle scope cancels the task when the fragment's lifecycle is destroyed, and the
        // IO dispatcher keeps the work off the main thread.
        ClockFreeStyleBean info = this.bean;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StyleClickTask(
                list, fragment, info, info.getName(), adapter, position, view, null));
    }
}
