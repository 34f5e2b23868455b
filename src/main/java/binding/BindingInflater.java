package binding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.p.launcher.databinding.ActivityPrimeS20Binding;
import com.welrovan.plauncher.R;

/**
 * Sets an activity's content from a data-binding layout and returns the layout's binding.
 */
public final class BindingInflater {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (T) bind(root, layoutId);
    }

    /** The binding of a root view inflated from layoutId. */
    public static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.activity_prime_s20) {
            return new ActivityPrimeS20Binding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
