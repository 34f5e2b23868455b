/*
 * Edits a logo's rotation, offset and size with sliders. Every slider change copies all values
 * into logo and calls MainActivity.notifyConfigChanged. The icon pack button opens
 * FlexibleSelectActivity in icon-pack mode through startForResult. logo must be assigned before
 * the view is created.
 */
package app.iconeditor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.iconeditor.databinding.LibLogoEditBottomContainerBinding
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Logo

class LogoEditBottomSheet : BaseBottomSheetFragment() {
    lateinit var binding: LibLogoEditBottomContainerBinding
    lateinit var logo: Logo

    override fun onCreateView( inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the bottom container layout
        binding = LibLogoEditBottomContainerBinding.inflate(inflater, container, false)

        // Copies the slider positions back into the logo settings
        val onValueChanged = {
            logo.rotation = (binding.rotationSlider.binding.progressBar.progress - 180).toFloat()
            logo.offset.dx = (binding.offsetXSlider.binding.progressBar.progress - 50) / 100f
            logo.offset.dy = (binding.offsetYSlider.binding.progressBar.progress - 50) / 100f
            logo.size = binding.sizeSlider.binding.progressBar.progress / 100f
            MainActivity.notifyConfigChanged(requireContext())
        }

        // Rotation is shifted by 180, so -90 becomes 90. Offsets map dx to dx * 100 + 50, so -0.1
        // becomes 40. Size 0.8 becomes 80.
        binding.rotationSlider.binding.progressBar.progress = logo.rotation.toInt() + 180
        binding.offsetXSlider.binding.progressBar.progress = (logo.offset.dx * 100 + 50).toInt()
        binding.offsetXSlider.binding.progressBar.max = 100
        binding.offsetYSlider.binding.progressBar.progress = (logo.offset.dy * 100 + 50).toInt()
        binding.offsetYSlider.binding.progressBar.max = 100
        binding.sizeSlider.binding.progressBar.progress = (logo.size * 100).toInt()
        binding.rotationSlider.onValueChanged = onValueChanged
        binding.sizeSlider.onValueChanged = onValueChanged
        binding.offsetXSlider.onValueChanged = onValueChanged
        binding.offsetYSlider.onValueChanged = onValueChanged
        // Both blur sliders share the same callback, which reads none of their values. Moving them
        // only re-sends the current logo values.
        binding.bodyBlurSlider.onValueChanged = onValueChanged
        binding.headBlurSlider.onValueChanged = onValueChanged

        // The label is a fixed string and is not read from logo.
        binding.iconPackText.text = "当前IconPack: Default"

        // Opens FlexibleSelectActivity with only the ADD_ICON_PACK flag.
        binding.iconPackButton.setOnClickListener{
            val intent = Intent(context, FlexibleSelectActivity::class.java).apply {
                putExtra("flag", FlexibleSelectActivity.ADD_ICON_PACK)
            }
            startForResult.launch(intent)
        }
        return binding.root
    }
}
