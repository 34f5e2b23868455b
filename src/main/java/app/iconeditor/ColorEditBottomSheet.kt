/*
 * Edits one ColorInfo in a bottom sheet: a type spinner, six sliders and one or two color
 * swatches. Each slider change copies every slider back into colorInfo and calls
 * MainActivity.notifyConfigChanged. ShapeTypeSelectListener resizes the color lists to match the
 * chosen type, then calls updateColorPreview. Tapping a swatch opens FlexibleSelectActivity to
 * pick a color. colorInfo must be assigned before the view is created.
 */
package app.iconeditor

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.iconeditor.databinding.LibColorEditBottomContainerBinding
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.plauncher.R

class ColorEditBottomSheet : BaseBottomSheetFragment() {
    lateinit var binding: LibColorEditBottomContainerBinding
    lateinit var colorInfo: ColorInfo
    private val tag= "ColorEditBottomSheet"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the bottom container layout
        val view = layoutInflater.inflate(R.layout.lib_color_edit_bottom_container, container, false)
        binding = LibColorEditBottomContainerBinding.bind(view)


        // Setup the shape type spinner
        val shapeTypes = mutableListOf("Normal", "Linear", "Radius")
        // Spinner positions are used directly as colorInfo.type: 0 is Normal, 1 is Linear and 2 is
        // Radius.
        binding.typeSpinner.adapter = ArrayAdapter(
            requireContext(),
            R.layout.color_spinner_item,
            shapeTypes
        )
        // The listener is attached before setSelection, so choosing the stored type goes through
        // ShapeTypeSelectListener, which sets control visibility and the number of colors.
        binding.typeSpinner.setOnItemSelectedListener(
            ShapeTypeSelectListener(shapeTypes, this)
        )
        binding.typeSpinner.setSelection(colorInfo.type)

        // Copies the slider positions back into the color settings
        val onValueChanged = {
            colorInfo.angle = (binding.angleSlider.binding.progressBar.progress - 180).toFloat()
            if (colorInfo.startPoints.size == 2) {
                // The start point maps progress p to (p - 50) / 100, so progress 70 gives 0.2.
                // Values are kept only when exactly two start points exist; otherwise moving these
                // sliders stores nothing.
                colorInfo.startPoints[0] = (binding.startXSlider.binding.progressBar.progress - 50) / 100f
                colorInfo.startPoints[1] = (binding.startYSlider.binding.progressBar.progress - 50) / 100f
            }
            colorInfo.radius = binding.radiusSlider.binding.progressBar.progress.toFloat()
            colorInfo.offsetX = (binding.offsetXSlider.binding.progressBar.progress - 50) / 100f
            colorInfo.offsetY = (binding.offsetYSlider.binding.progressBar.progress - 50) / 100f
            MainActivity.notifyConfigChanged(requireContext())
        }

        binding.angleSlider.binding.progressBar.progress = colorInfo.angle.toInt() + 180
        // This is the inverse of the callback's mapping: a start point of 0.2 becomes progress 70.
        // Without two start points, the sliders fall back to 50 and 100.
        if(colorInfo.startPoints.size == 2) {
            binding.startXSlider.binding.progressBar.progress = (colorInfo.startPoints[0] * 100 + 50).toInt()
            binding.startYSlider.binding.progressBar.progress = (colorInfo.startPoints[1] * 100 + 50).toInt()
        } else {
            binding.startXSlider.binding.progressBar.progress = 50
            binding.startYSlider.binding.progressBar.progress = 100
        }
        // Radius is stored as raw progress, with no shift or scaling.
        binding.radiusSlider.binding.progressBar.progress = colorInfo.radius.toInt()

        // Offsets use the same mapping as the start points: -0.1 becomes 40, and 40 reads back as
        // -0.1.
        binding.offsetXSlider.binding.progressBar.progress = (colorInfo.offsetX * 100 + 50).toInt()
        binding.offsetYSlider.binding.progressBar.progress = (colorInfo.offsetY * 100 + 50).toInt()

        binding.angleSlider.onValueChanged = onValueChanged
        binding.startXSlider.onValueChanged = onValueChanged
        binding.startYSlider.onValueChanged = onValueChanged
        binding.radiusSlider.onValueChanged = onValueChanged
        binding.offsetXSlider.onValueChanged = onValueChanged
        binding.offsetYSlider.onValueChanged = onValueChanged

        updateColorPreview()

        return view
    }

    /**
     * Shows one swatch for an empty or single-color list and two swatches otherwise, then rebinds
     * both click handlers. setOnClickListener replaces the previous handler, so calling this again
     * does not stack listeners.
     */
    fun updateColorPreview() {
        if (colorInfo.hexCode.isEmpty()) {
            binding.firstColorView.setBackgroundColor(0xFFFFFF)
            binding.secondColorView.visibility = View.GONE
        } else if (colorInfo.hexCode.size == 1) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            binding.firstColorView.setBackgroundColor(Color.parseColor(colorInfo.hexCode[0]))
            binding.secondColorView.visibility = View.GONE
        } else {
            binding.firstColorView.setBackgroundColor(Color.parseColor(colorInfo.hexCode[0]))
            binding.secondColorView.setBackgroundColor(Color.parseColor(colorInfo.hexCode[1]))
            binding.secondColorView.visibility = View.VISIBLE
        }

        // Reads colorSource[0], so at least one source must exist when the swatch is tapped.
        binding.firstColorView.setOnClickListener {
            val intent = Intent(context, FlexibleSelectActivity::class.java).apply {
                putExtra("flag", FlexibleSelectActivity.ADD_COLOR)
                putExtra("source", colorInfo.colorSource[0])
                putExtra("type", colorInfo.type)
                putExtra("in_color", Constants.PRESET_COLOR_LIST)
            }
            launchColorPicker(intent)
        }
        // Reads colorSource[1], so two sources must exist. This launches through startForResult.
        binding.secondColorView.setOnClickListener {
            val intent = Intent(context, FlexibleSelectActivity::class.java).apply {
                putExtra("flag", FlexibleSelectActivity.ADD_COLOR)
                putExtra("source", colorInfo.colorSource[1])
                putExtra("type", colorInfo.type)
                putExtra("in_color", Constants.PRESET_COLOR_LIST)
            }
            launchColorPicker(intent)
        }
    }

    /**
     * Picks the "in_color" extra by color count. A single color sends only the first value of each
     * preset entry, as an IntArray. Any other count sends the full preset list. The intent is then
     * launched through startForResult.
     */
    private fun launchColorPicker(intent:Intent){
        if (colorInfo.hexCode.size == 2){
            intent.putExtra("in_color", Constants.PRESET_COLOR_LIST)
        }
        else if (colorInfo.hexCode.size == 1){
            intent.putExtra("in_color", Constants.PRESET_COLOR_LIST.map{it.first}.toIntArray())
        }
        else{
            intent.putExtra("in_color", Constants.PRESET_COLOR_LIST)
        }
        startForResult.launch(intent)
    }
}
