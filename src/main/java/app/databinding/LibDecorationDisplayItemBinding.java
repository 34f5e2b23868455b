/*
 * Holds the views of one row in the chosen-decorations list: the decoration image, the selection
 * mark and the remove and add buttons. inflate creates the row layout and looks each view up once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.lib_decoration_display_item (one row of the chosen decorations).
 */
public final class LibDecorationDisplayItemBinding {
    public final View root;
    public final ImageView decorationImage;
    public final View selectedIndicator;
    public final ImageView removeButton;
    public final View addButton;

    /**
     * Lookups start at root, so only views inside this row are found; an absent id gives a null
     * field.
     */
    private LibDecorationDisplayItemBinding(View root) {
        this.root = root;
        decorationImage = root.findViewById(R.id.decoration_image);
        selectedIndicator = root.findViewById(R.id.selected_indicator);
        removeButton = root.findViewById(R.id.remove_button);
        addButton = root.findViewById(R.id.add_button);
    }

    public View getRoot() {
        return root;
    }

    public static LibDecorationDisplayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies the layout params even when the row is not attached, which is the usual
        // case for adapter rows.
        View root = inflater.inflate(R.layout.lib_decoration_display_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LibDecorationDisplayItemBinding(root);
    }
}
