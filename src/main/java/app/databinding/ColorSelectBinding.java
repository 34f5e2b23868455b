/*
 * Looks up the colour-picker layout's views once and keeps them as fields. inflate builds the
 * layout first, while bind wraps a root that was already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.color_select (colour picker dialog).
 */
public final class ColorSelectBinding {
    public final View root;
    public final ViewGroup pickerLayout;
    public final RadioGroup formatGroup;
    public final View confirmButton;

    /**
     * Each lookup searches root and the views below it; an id the layout lacks leaves its field
     * null.
     */
    private ColorSelectBinding(View root) {
        this.root = root;
        pickerLayout = root.findViewById(R.id.picker_layout);
        formatGroup = root.findViewById(R.id.format_group);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public View getRoot() {
        return root;
    }

    public static ColorSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still takes layout params from parent; the view is then
        // added only when asked.
        View root = inflater.inflate(R.layout.color_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ColorSelectBinding(root);
    }

    /**
     * bind inflates nothing, so root must already hold this layout's ids.
     */
    public static ColorSelectBinding bind(View root) {
        return new ColorSelectBinding(root);
    }
}
