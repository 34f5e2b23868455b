/*
 * A bottom sheet that edits a Glossy object in place through two switches and three sliders.
 * Sliders are given values shifted into their ranges, then their listener is attached. glossy must
 * be assigned before the view is created, as GlobalEffectMenu does; otherwise the lateinit access
 * throws.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.GlossyConfigBinding
import app.listener.GlossyCheckedListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.TargetParamListener
import com.galnerel.edit.studio.bean.Glossy
import com.welrovan.sidebar.TargetFlagListener

class GlossyBottomSheetFragment : BaseBottomSheetFragment() {

    lateinit var binding: GlossyConfigBinding

    lateinit var glossy: Glossy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = GlossyConfigBinding.inflate(inflater, container, false)

        // The checked state is set before the listener is attached, so restoring it doesn't fire a
        // change callback.
        binding.enable.isChecked = glossy.enabled

        binding.enable.setOnCheckedChangeListener(GlossyCheckedListener(this@GlossyBottomSheetFragment, 2))

        val listener = TargetParamListener(this@GlossyBottomSheetFragment, 7)

        // Angle is shifted by 180, so -180 maps to 0 and 0 maps to 180.
        binding.angle.seekBar.seekBar.progress = glossy.angle.toInt() + 180

        // Radius is shifted by 1 and scaled by 100, so -0.3 gives 70 and 0 gives 100.
        binding.length.seekBar.seekBar.progress =
            (100 + glossy.radius * 100).toInt()

        binding.opacity.seekBar.seekBar.progress =
            glossy.opacity.toInt()

        // Only bit 0x100 of target drives this switch. For example, 0x101 shows as checked, while
        // 0x001 shows as unchecked.
        binding.shadow.isChecked =
            (glossy.target and 0x100) > 0

        binding.shadow.setOnCheckedChangeListener(TargetFlagListener(this@GlossyBottomSheetFragment, 3))

        // All three sliders share one listener instance.
        binding.angle.listener = listener
        binding.length.listener = listener
        binding.opacity.listener = listener

        return binding.root
    }
}
