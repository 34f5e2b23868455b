/*
 * Inflates a layout without attaching it, adds it to parent on request, and wraps the view in the
 * binding class matched to layoutId. Any layout other than the four listed throws
 * IllegalArgumentException, after the view has already been inflated and possibly added.
 */
package bindingsupport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.plauncher.R;

import layoutbinding.StorageMemoryLayoutBinding;

/**
 * Inflates a layout and returns its binding (the hand-written stand-in for DataBindingUtil.inflate).
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    public static Object inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the returned view the layout root rather than parent,
        // which is what each binding constructor receives.
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        if (layoutId == R.layout.sidebar_storage_memory_layout) {
            return new StorageMemoryLayoutBinding(view);
        }
        if (layoutId == R.layout.icon_shape_edit_item) {
            return new v4.IconShapeItemBinding(view);
        }
        if (layoutId == R.layout.icon_stroke_edit_item) {
            return new v4.IconStrokeItemBinding(view);
        }
        if (layoutId == R.layout.icon_dec_location_bottom_layout) {
            return new databinding.IconDecLocationBinding(view);
        }
        throw new IllegalArgumentException("no binding for layout " + layoutId);
    }
}
