/*
 * Wraps an inflated preview_item view and finds its icon ImageView once, at construction, so
 * callers reach the icon through ivIcon.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.preview_item (one app-icon preview cell).
 */
public final class PreviewItemBinding {
    public final View root;
    public final ImageView ivIcon;

    private PreviewItemBinding(View root) {
        this.root = root;
        ivIcon = root.findViewById(R.id.iv_icon);
    }

    public View getRoot() {
        return root;
    }

    public static PreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still gives root layout params from parent. A null
        // parent throws on addView when attachToParent is true.
        View root = inflater.inflate(R.layout.preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PreviewItemBinding(root);
    }
}
