/*
 * Typed handles to the stroke settings panel: the enable switch, an action button, and the width
 * and opacity sliders. inflate creates the panel from its layout and resolves each view once; the
 * fields are final, so a binding always points at the views of the root it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.lib_stroke_bottom_container.
 */
public final class LibStrokeBottomContainerBinding {
    public final View root;
    public final CompoundButton enableSwitch;
    public final View actionButton;
    public final SeekbarContainerView widthSeekBar;
    public final SeekbarContainerView opacitySeekBar;

    /**
     * Lookups run below root, so two panels inflated side by side keep separate views despite
     * sharing ids.
     */
    private LibStrokeBottomContainerBinding(View root) {
        this.root = root;
        enableSwitch = root.findViewById(R.id.enable_switch);
        actionButton = root.findViewById(R.id.action_button);
        widthSeekBar = root.findViewById(R.id.width_seek_bar);
        opacitySeekBar = root.findViewById(R.id.opacity_seek_bar);
    }

    public View getRoot() {
        return root;
    }

    public static LibStrokeBottomContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; whether to attach is decided by the flag
        // below.
        View root = inflater.inflate(R.layout.lib_stroke_bottom_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LibStrokeBottomContainerBinding(root);
    }
}
