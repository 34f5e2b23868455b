/*
 * Bottom sheet that edits a LongShadow. The caller sets shadow before the view is created. The
 * checkbox and the three sliders are loaded from it, and their changes go to a
 * CheckedChangeListener and one shared TypedDispatcher.
 */
package app.iconeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.LongShadowBinding
import app.iconpack.TypedDispatcher
import app.listeners2.CheckedChangeListener
import com.galnerel.edit.studio.bean.LongShadow

class LongShadowFragment : BaseBottomSheetFragment() {

    lateinit var binding: LongShadowBinding
    lateinit var shadow: LongShadow

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            LongShadowBinding.inflate(inflater, container, false)

        binding.enabledCheck.isChecked = shadow.enabled

        binding.enabledCheck.setOnCheckedChangeListener(CheckedChangeListener(this,5))

        val listener = TypedDispatcher(this,17)

        // Seek bars hold no negative values, so the angle is shifted by 180; for example, -45
        // shows as progress 135. The fraction is truncated.
        binding.angleControl.slider.seekBar.progress = (shadow.angle + 180).toInt()
        binding.opacityControl.slider.seekBar.progress = shadow.opacity.toInt()
        binding.radiusControl.slider.seekBar.progress = shadow.radius.toInt()

        // one shared listener for all three sliders
        binding.radiusControl.listener = listener
        binding.angleControl.listener = listener
        binding.opacityControl.listener = listener

        return binding.root
    }

}
