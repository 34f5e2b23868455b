/*
 * Inflates the decoration_config_bottom sheet and resolves its views once at construction: two
 * lists, five slider containers (rotation, scale, opacity, X and Y offset), four switches, a
 * colour swatch and a screen button. Unlike the editor binding, inflate has no default arguments,
 * so every caller must state the parent and whether to attach.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.views.SeekbarContainerView
import com.welrovan.plauncher.R

/** View binding of R.layout.decoration_config_bottom (decoration sheet). */
class DecorationConfigBottomBinding private constructor(val root: View) {
    val shuffleSwitch: CompoundButton = root.findViewById(R.id.shuffle_switch)
    val decorationRv: RecyclerView = root.findViewById(R.id.decoration_rv)
    val decorationChoiceRv: RecyclerView = root.findViewById(R.id.decoration_choice_rv)
    /**
     * The five sliders are SeekbarContainerView wrappers, not bare bars; unlike the texture
     * binding, this one does not renumber the bars inside them, so those keep the ids they were
     * inflated with.
     */
    val rotationSlider: SeekbarContainerView = root.findViewById(R.id.rotation_slider)
    val scaleSlider: SeekbarContainerView = root.findViewById(R.id.scale_slider)
    val opacitySlider: SeekbarContainerView = root.findViewById(R.id.opacity_slider)
    val offsetXSlider: SeekbarContainerView = root.findViewById(R.id.offset_x_slider)
    val offsetYSlider: SeekbarContainerView = root.findViewById(R.id.offset_y_slider)
    val alternateSwitch: CompoundButton = root.findViewById(R.id.alternate_switch)
    val foregroundSwitch: CompoundButton = root.findViewById(R.id.foreground_switch)
    val displayModeSwitch: CompoundButton = root.findViewById(R.id.display_mode_switch)
    val fillColorSwitch: CompoundButton = root.findViewById(R.id.fill_color_switch)
    val colorView: ImageView = root.findViewById(R.id.color_view)
    val screenButton: View = root.findViewById(R.id.screen_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DecorationConfigBottomBinding {
            val root = inflater.inflate(R.layout.decoration_config_bottom, parent, false)
            // The root is added only when attachToParent is true and parent is non-null.
            if (attachToParent) parent?.addView(root)
            return DecorationConfigBottomBinding(root)
        }
    }
}
