/*
 * Bottom sheet for editing a Stroke. It copies the stroke's enabled flag, width and fill opacity
 * into a switch and two sliders. Changes go to TargetFlagListener with code 5, MultiClickListener
 * with code 8 and a shared StrokeShadowSliderListener with code 10.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.StrokeShadowSliderListener
import app.clicks.MultiClickListener
import app.databinding.LibStrokeBottomContainerBinding
import com.galnerel.edit.studio.bean.Stroke
import com.welrovan.sidebar.TargetFlagListener

/**
 * stroke must be assigned before onCreateView, since stroke() reads the lateinit field.
 */
class StrokeConfigFragment : BaseBottomSheetFragment() {
    lateinit var stroke: Stroke
    /**
     * Assigned in onCreateView, so binding() throws if it is called before the view exists.
     */
    lateinit var binding: LibStrokeBottomContainerBinding
    fun stroke(): Stroke {
        return stroke
    }

    fun binding(): LibStrokeBottomContainerBinding {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LibStrokeBottomContainerBinding.inflate(inflater, container, false)
        binding().enableSwitch.isChecked = stroke().enabled
        binding().enableSwitch.setOnCheckedChangeListener(TargetFlagListener(this, 5))
        binding().actionButton.setOnClickListener(MultiClickListener(this, 8))
        val seekBarChanged: StrokeShadowSliderListener = StrokeShadowSliderListener(this, 10)
        // Width is scaled by 100, so width 0.05 gives progress 5; opacity is written unscaled.
        binding().widthSeekBar.binding.seekBar.progress = (stroke().width * 100).toInt()
        binding().opacitySeekBar.binding.seekBar.progress = stroke().fill.opacity.toInt()
        // Listeners are attached only after the initial progress values have been written.
        binding().widthSeekBar.onProgressChanged = seekBarChanged
        binding().opacitySeekBar.onProgressChanged = seekBarChanged
        return binding().root
    }
}
