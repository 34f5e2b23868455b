/*
 * Holds the fill colour sheet's views. These are a type spinner, two colour swatches, the gradient
 * options group and six slider rows: angle, start x, start y, radius, offset x and offset y. Each
 * property is looked up by id while the binding is constructed, in declaration order. Because the
 * properties are non-null Kotlin types, a missing id throws at construction instead of leaving a
 * null. Both inflate and bind build the binding this same way.
 */
package app.iconeditor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.plauncher.R

/** View binding of R.layout.lib_color_edit_bottom_container (fill colour sheet). */
class LibColorEditBottomContainerBinding private constructor(val root: View) {
    val typeSpinner: Spinner = root.findViewById(R.id.type_spinner)
    val firstColorView: View = root.findViewById(R.id.first_color_view)
    val secondColorView: View = root.findViewById(R.id.second_color_view)
    /**
     * Looked up as a plain View, so the binding makes no assumption about what kind of group it
     * is.
     */
    val gradientOptions: View = root.findViewById(R.id.gradient_options)
    val angleSlider: SeekbarContainerView = root.findViewById(R.id.angle_slider)
    val startXSlider: SeekbarContainerView = root.findViewById(R.id.start_x_slider)
    val startYSlider: SeekbarContainerView = root.findViewById(R.id.start_y_slider)
    val radiusSlider: SeekbarContainerView = root.findViewById(R.id.radius_slider)
    val offsetXSlider: SeekbarContainerView = root.findViewById(R.id.offset_x_slider)
    val offsetYSlider: SeekbarContainerView = root.findViewById(R.id.offset_y_slider)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LibColorEditBottomContainerBinding {
            // parent may be null. Then attaching is skipped even when requested, and root gets no
            // layout params from a parent.
            val root = inflater.inflate(R.layout.lib_color_edit_bottom_container, parent, false)
            if (attachToParent) parent?.addView(root)
            return LibColorEditBottomContainerBinding(root)
        }

        // Wraps a view that is already inflated, adding nothing and attaching nothing.
        @JvmStatic
        fun bind(root: View) = LibColorEditBottomContainerBinding(root)
    }
}
