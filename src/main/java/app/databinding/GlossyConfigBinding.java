/*
 * Gives typed access to the glossy-effect sheet's views: the enable and shadow toggles and the
 * angle, length and opacity sliders. inflate builds the layout, optionally adds it to parent, and
 * resolves each view once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.glossy_config (glossy effect sheet).
 */
public final class GlossyConfigBinding {
    public final View root;
    public final CompoundButton enable;
    public final CompoundButton shadow;
    public final SeekbarContainerView angle;
    public final SeekbarContainerView length;
    public final SeekbarContainerView opacity;

    /**
     * All lookups run once here. If a view with one of these ids has another type, the assignment
     * throws a ClassCastException.
     */
    private GlossyConfigBinding(View root) {
        this.root = root;
        enable = root.findViewById(R.id.enable);
        shadow = root.findViewById(R.id.shadow);
        angle = root.findViewById(R.id.angle);
        length = root.findViewById(R.id.length);
        opacity = root.findViewById(R.id.opacity);
    }

    public View getRoot() {
        return root;
    }

    public static GlossyConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below lets parent size the view without attaching
        // it when the caller doesn't want that.
        View root = inflater.inflate(R.layout.glossy_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GlossyConfigBinding(root);
    }
}
