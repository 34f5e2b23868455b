/*
 * Bottom sheet for editing a Shadow. It loads the shadow's values into a switch and four sliders,
 * then hands every change to shared listener classes selected by numeric codes. shadow must be
 * assigned, and showStroke set, before onCreateView runs, since both are read there. The in-stroke
 * row is shown only when showStroke is true.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.clicks.MultiClickListener
import app.databinding.LibShadowBottomContainerBinding
import app.listeners2.CheckedChangeListener
import androidx.appcompat.app.StrokeShadowSliderListener
import com.galnerel.edit.studio.bean.Shadow
import com.welrovan.plauncher.R
import com.welrovan.sidebar.TargetFlagListener

class ShadowConfigFragment : BaseBottomSheetFragment() {
    var showStroke = false
    lateinit var shadow: Shadow
    lateinit var binding: LibShadowBottomContainerBinding
    /**
     * These accessors return the lateinit fields and throw UninitializedPropertyAccessException if
     * the fields were never assigned.
     */
    fun shadow(): Shadow {
        return shadow
    }

    fun binding(): LibShadowBottomContainerBinding {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LibShadowBottomContainerBinding.inflate(inflater, container, false)
        binding().enableSwitch.isChecked = shadow().enabled
        binding().enableSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 6))
        if (showStroke) {
            binding().inStrokeRow.visibility = View.VISIBLE
            binding().inStrokeSwitch.isChecked = shadow().inStroke
            binding().inStrokeSwitch.setOnCheckedChangeListener(TargetFlagListener(this, 4))
        } else {
            binding().inStrokeRow.visibility = View.GONE
        }
        binding().actionButton.setOnClickListener(MultiClickListener(this, 7))
        // One listener instance serves all four sliders. It uses code 10, the same code
        // StrokeConfigFragment passes.
        val seekBarChanged: StrokeShadowSliderListener = StrokeShadowSliderListener(this, 10)
        // Offsets are scaled by 100 and shifted by 16, so offsetX 0.1 gives progress 26 and an
        // offset of 0 gives 16.
        binding().offsetXSeekBar.binding.seekBar.progress =
            ((shadow().offsetX * 100) + 16).toInt() //set the position of the seekBar
        binding().offsetYSeekBar.binding.seekBar.progress = ((shadow().offsetY * 100) + 16).toInt()
        // Opacity and radius are written unscaled, truncated to Int.
        binding().opacitySeekBar.binding.seekBar.progress = shadow().opacity.toInt()
        binding().radiusSeekBar.binding.seekBar.progress = shadow().radius.toInt()
        // Listeners are attached only after all initial progress values have been written.
        binding().radiusSeekBar.onProgressChanged = seekBarChanged
        binding().offsetXSeekBar.onProgressChanged = seekBarChanged
        binding().offsetYSeekBar.onProgressChanged = seekBarChanged
        binding().opacitySeekBar.onProgressChanged = seekBarChanged
        return binding().root
    }
}
