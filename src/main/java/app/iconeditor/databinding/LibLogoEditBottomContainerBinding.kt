/*
 * Holds the logo sheet's views: six slider rows for rotation, horizontal offset, vertical offset,
 * size, body blur and head blur, plus the icon-pack label and button. Every view is found by id
 * once, while the binding is constructed. Properties are non-null, so a layout missing any of
 * these ids throws at construction. inflate is the only way to build this binding.
 */
package app.iconeditor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.plauncher.R

/** View binding of R.layout.lib_logo_edit_bottom_container (logo sheet). */
class LibLogoEditBottomContainerBinding private constructor(val root: View) {
    val rotationSlider: SeekbarContainerView = root.findViewById(R.id.rotation_slider)
    val offsetXSlider: SeekbarContainerView = root.findViewById(R.id.offset_x_slider)
    val offsetYSlider: SeekbarContainerView = root.findViewById(R.id.offset_y_slider)
    val sizeSlider: SeekbarContainerView = root.findViewById(R.id.size_slider)
    val bodyBlurSlider: SeekbarContainerView = root.findViewById(R.id.body_blur_slider)
    val headBlurSlider: SeekbarContainerView = root.findViewById(R.id.head_blur_slider)
    val iconPackText: TextView = root.findViewById(R.id.icon_pack_text)
    /**
     * Looked up as a plain View, so any clickable view type can carry this id.
     */
    val iconPackButton: View = root.findViewById(R.id.icon_pack_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LibLogoEditBottomContainerBinding {
            val root = inflater.inflate(R.layout.lib_logo_edit_bottom_container, parent, false)
            // Added to parent only when requested and parent is non-null; otherwise the caller
            // places root itself.
            if (attachToParent) parent?.addView(root)
            return LibLogoEditBottomContainerBinding(root)
        }
    }
}
