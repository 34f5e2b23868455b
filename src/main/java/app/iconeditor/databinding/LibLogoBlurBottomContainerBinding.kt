/*
 * Holds the logo blur sheet's views: an enable switch and four slider rows for angle, horizontal
 * offset, vertical offset and size. Each one is found by id while the binding is constructed.
 * Because the properties are non-null, a missing id throws then rather than surfacing later.
 */
package app.iconeditor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.plauncher.R

/** View binding of R.layout.lib_logo_blur_bottom_container (logo blur sheet). */
class LibLogoBlurBottomContainerBinding private constructor(val root: View) {
    /**
     * Typed as CompoundButton, so any checkable switch or checkbox with this id fits.
     */
    val enableSwitch: CompoundButton = root.findViewById(R.id.enable_switch)
    val angleSlider: SeekbarContainerView = root.findViewById(R.id.angle_slider)
    val offsetXSlider: SeekbarContainerView = root.findViewById(R.id.offset_x_slider)
    val offsetYSlider: SeekbarContainerView = root.findViewById(R.id.offset_y_slider)
    val sizeSlider: SeekbarContainerView = root.findViewById(R.id.size_slider)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LibLogoBlurBottomContainerBinding {
            val root = inflater.inflate(R.layout.lib_logo_blur_bottom_container, parent, false)
            // Root is inflated against parent for its layout params, then added only on request
            // and only when parent is non-null.
            if (attachToParent) parent?.addView(root)
            return LibLogoBlurBottomContainerBinding(root)
        }

        // Wraps an already inflated view without attaching it anywhere.
        @JvmStatic
        fun bind(root: View) = LibLogoBlurBottomContainerBinding(root)
    }
}
