/*
 * Inflates the texture_config_bottom sheet, resolves its views at construction, then renumbers the
 * progress bars inside its three slider containers. inflate is the only entry point and, as in the
 * other sheets, adds the root to parent itself only when asked.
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

/**
 * View binding of R.layout.texture_config_bottom (texture sheet). The sheet tells its three bars
 * apart by the bar's own id (seekRotation, seekScale, seekOpacity), given here.
 */
class TextureConfigBottomBinding private constructor(val root: View) {
    val enabledSwitch: CompoundButton = root.findViewById(R.id.enabled_switch)
    val textureRv: RecyclerView = root.findViewById(R.id.texture_rv)
    val rotationSlider: SeekbarContainerView = root.findViewById(R.id.rotation_slider)
    val scaleSlider: SeekbarContainerView = root.findViewById(R.id.scale_slider)
    val opacitySlider: SeekbarContainerView = root.findViewById(R.id.opacity_slider)
    val foregroundSwitch: CompoundButton = root.findViewById(R.id.foreground_switch)
    val alternateSwitch: CompoundButton = root.findViewById(R.id.alternate_switch)
    val fillColorSwitch: CompoundButton = root.findViewById(R.id.fill_color_switch)
    val colorView: ImageView = root.findViewById(R.id.color_view)
    val screenButton: View = root.findViewById(R.id.screen_button)

    /**
     * Must stay below the slider properties: Kotlin runs property initializers and init blocks in
     * declaration order, so placed earlier it would read sliders not yet assigned. Once this runs,
     * the inner bars answer only to the new ids, so a lookup by their previous ids no longer finds
     * them.
     */
    init {
        rotationSlider.sliderBinding.progressBar.id = R.id.seekRotation
        scaleSlider.sliderBinding.progressBar.id = R.id.seekScale
        opacitySlider.sliderBinding.progressBar.id = R.id.seekOpacity
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TextureConfigBottomBinding {
            val root = inflater.inflate(R.layout.texture_config_bottom, parent, false)
            if (attachToParent) parent?.addView(root)
            return TextureConfigBottomBinding(root)
        }
    }
}
