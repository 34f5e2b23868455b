// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime is not on Maven Central).
// Inflates a layout and asks the app's generated mapper (DataBinderMapperImpl) for its binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    static DataBinderMapper sMapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(view, layoutId);
        }
        final int childrenAdded = parent.getChildCount() - startChildren;
        if (childrenAdded == 1) {
            return bind(parent.getChildAt(startChildren), layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(children, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return inflateToContent(contentView, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        // androidx's DataBindingUtil hands the mapper its default DataBindingComponent along with
        // the root and layout id, but this stub passes only the layout id and the root.
        return (T) sMapper.getDataBinder(layoutId, root);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(layoutId, roots);
    }

    private static <T extends ViewDataBinding> T inflateToContent(ViewGroup parent, int layoutId) {
        final int childrenAdded = parent.getChildCount();
        if (childrenAdded == 1) {
            return bind(parent.getChildAt(0), layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i);
        }
        return bind(children, layoutId);
    }
}
