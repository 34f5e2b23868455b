/*
 * Typed handles to the long-shadow panel: an enable check and controls for angle, opacity and
 * radius. inflate builds the panel and finds each view once, and getRoot hands back the panel's
 * top view for placing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.plauncher.R;

/**
 * View binding of R.layout.long_shadow.
 */
public final class LongShadowBinding {
    public final View root;
    public final CompoundButton enabledCheck;
    public final SeekbarContainerView angleControl;
    public final SeekbarContainerView opacityControl;
    public final SeekbarContainerView radiusControl;

    /**
     * An id missing from the inflated tree leaves its field null rather than failing here.
     */
    private LongShadowBinding(View root) {
        this.root = root;
        enabledCheck = root.findViewById(R.id.enabled_check);
        angleControl = root.findViewById(R.id.angle_control);
        opacityControl = root.findViewById(R.id.opacity_control);
        radiusControl = root.findViewById(R.id.radius_control);
    }

    public View getRoot() {
        return root;
    }

    public static LongShadowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached with parent's layout params, then attached by hand only
        // when attachToParent asks for it.
        View root = inflater.inflate(R.layout.long_shadow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LongShadowBinding(root);
    }
}
