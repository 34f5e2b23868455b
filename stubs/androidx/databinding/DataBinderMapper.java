// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime is not on Maven Central), in the
// form the app's generated mappers use: a layout id and its root view(s) in, a binding or null out.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(int layoutId, View view);

    public abstract ViewDataBinding getDataBinder(int layoutId, View[] views);

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
