/*
 * Edits a blur setting through a switch and four sliders, writing each change straight into the
 * blur object and then calling MainActivity.notifyConfigChanged. Blur must be assigned before the
 * view is created, because seeding reads it, and all four sliders share one callback that rewrites
 * every field.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.iconeditor.databinding.LibLogoBlurBottomContainerBinding
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Blur

class BlurEditFragment : BaseBottomSheetFragment() {
    lateinit var binding: LibLogoBlurBottomContainerBinding
    lateinit var blur: Blur

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?  ): View? {
        // Inflate the bottom container layout
        binding = LibLogoBlurBottomContainerBinding.inflate(inflater, container, false)

        // The switch is seeded before its listener is attached, so seeding does not send a config
        // notification.
        binding.enableSwitch.isChecked = blur.enabled
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            blur.enabled = isChecked
            MainActivity.notifyConfigChanged(requireContext())
        }

        // Copies the slider positions back into the blur settings
        val onValueChanged = {
            blur.angle = (binding.angleSlider.binding.progressBar.progress - 180).toFloat()
            blur.offsetX = (binding.offsetXSlider.binding.progressBar.progress - 50).toFloat()
            blur.offsetY = (binding.offsetYSlider.binding.progressBar.progress - 50).toFloat()
            blur.size = binding.sizeSlider.binding.progressBar.progress / 100f
            MainActivity.notifyConfigChanged(requireContext())
        }

        // Each stored value is shifted into progress units: angle -30 becomes 150, offsetX -12
        // becomes 38, and size 0.35 becomes 35. toInt truncates, so a fractional part is lost when
        // the value is read back.
        binding.angleSlider.binding.progressBar.progress = (blur.angle + 180).toInt()
        binding.offsetXSlider.binding.progressBar.progress = (blur.offsetX + 50).toInt()
        binding.offsetYSlider.binding.progressBar.progress = (blur.offsetY + 50).toInt()
        binding.sizeSlider.binding.progressBar.progress = (blur.size * 100).toInt()
        // The callbacks are attached only after the positions are seeded, so seeding does not
        // write back through this lambda.
        binding.sizeSlider.onValueChanged = onValueChanged
        binding.angleSlider.onValueChanged = onValueChanged
        binding.offsetXSlider.onValueChanged = onValueChanged
        binding.offsetYSlider.onValueChanged = onValueChanged
        return binding.root
    }
}
