/*
 * Typed handles to the shadow settings panel: the enable switch, the inner-stroke row and its
 * switch, an action button, and sliders for the X and Y offsets, opacity and radius. inflate
 * creates the panel and resolves all eight views in one pass, so callers never search the tree
 * again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.lib_shadow_bottom_container.
 */
public final class LibShadowBottomContainerBinding {
    public final View root;
    public final CompoundButton enableSwitch;
    public final View inStrokeRow;
    public final CompoundButton inStrokeSwitch;
    public final View actionButton;
    public final SeekbarContainerView offsetXSeekBar;
    public final SeekbarContainerView offsetYSeekBar;
    public final SeekbarContainerView opacitySeekBar;
    public final SeekbarContainerView radiusSeekBar;

    /**
     * inStrokeRow and inStrokeSwitch are separate fields, so the whole row can be hidden apart
     * from the switch's checked state.
     */
    private LibShadowBottomContainerBinding(View root) {
        this.root = root;
        enableSwitch = root.findViewById(R.id.enable_switch);
        inStrokeRow = root.findViewById(R.id.in_stroke_row);
        inStrokeSwitch = root.findViewById(R.id.in_stroke_switch);
        actionButton = root.findViewById(R.id.action_button);
        offsetXSeekBar = root.findViewById(R.id.offset_x_seek_bar);
        offsetYSeekBar = root.findViewById(R.id.offset_y_seek_bar);
        opacitySeekBar = root.findViewById(R.id.opacity_seek_bar);
        radiusSeekBar = root.findViewById(R.id.radius_seek_bar);
    }

    public View getRoot() {
        return root;
    }

    public static LibShadowBottomContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false keeps parent's layout params without adding the view; it is added below
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.lib_shadow_bottom_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LibShadowBottomContainerBinding(root);
    }
}
