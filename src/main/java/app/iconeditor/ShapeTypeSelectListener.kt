/*
 * Handles the color type spinner. It maps the selected position to a type name, shows the controls
 * that type uses, and resizes colorInfo's hexCode and colorSource lists to the number of colors
 * that type needs. It then stores the position as colorInfo.type, calls
 * MainActivity.notifyConfigChanged, and refreshes the sheet's preview.
 */
package app.iconeditor

import android.view.View
import android.widget.AdapterView
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.ColorInfo

class ShapeTypeSelectListener(
    private val items:List<String>,
    private val sheet: ColorEditBottomSheet
) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes items, which must be the same list the spinner adapter shows. A
        // name that matches no branch still has its position stored as the type.
        val selectedItem = items[position]
        when(selectedItem){
            "Linear" -> {
                //Show the angle and start point controls, hide radius and offset
                sheet.binding.secondColorView.visibility = View.VISIBLE
                sheet.binding.gradientOptions.visibility = View.VISIBLE
                sheet.binding.angleSlider.visibility = View.VISIBLE
                sheet.binding.startXSlider.visibility = View.VISIBLE
                sheet.binding.startYSlider.visibility = View.VISIBLE
                sheet.binding.radiusSlider.visibility = View.GONE
                sheet.binding.offsetXSlider.visibility = View.GONE
                sheet.binding.offsetYSlider.visibility = View.GONE
                //Update the HexCode and SourceColor list
                if(!sheet.colorInfo.hexCode.isEmpty() && sheet.colorInfo.hexCode.size == 1) {
                    sheet.colorInfo.hexCode = mutableListOf(sheet.colorInfo.hexCode[0], "#FF000000")
                }
                if(!sheet.colorInfo.colorSource.isEmpty() && sheet.colorInfo.colorSource.size == 1) {
                    sheet.colorInfo.colorSource = mutableListOf(sheet.colorInfo.colorSource[0], ColorInfo.FIXED)
                }
            }
            "Normal" -> {
                //Hide the second color and the gradient controls
                sheet.binding.secondColorView.visibility = View.GONE
                sheet.binding.gradientOptions.visibility = View.GONE
                // Normal needs exactly one color. An empty list gets white, and two colors are
                // trimmed to the first, so the Linear example goes back to ["#FFFF0000"]. Normal
                // hides only the second swatch and gradientOptions; the individual sliders keep
                // the visibility the last gradient type gave them.
                if(sheet.colorInfo.hexCode.isEmpty()) {
                    sheet.colorInfo.hexCode = mutableListOf("#FFFFFFFF")
                }
                else {
                    if(sheet.colorInfo.hexCode.size == 2){
                        sheet.colorInfo.hexCode = mutableListOf(sheet.colorInfo.hexCode[0])
                    }
                }
                if(sheet.colorInfo.colorSource.isEmpty()) {
                    sheet.colorInfo.colorSource = mutableListOf(ColorInfo.FIXED)
                }
                else {
                    if(sheet.colorInfo.colorSource.size == 2) {
                        sheet.colorInfo.colorSource = mutableListOf(sheet.colorInfo.colorSource[0])
                    }
                }
            }
            "Radius" -> {
                //Show the radius and offset controls, hide angle and start point
                sheet.binding.secondColorView.visibility = View.VISIBLE
                sheet.binding.gradientOptions.visibility = View.VISIBLE
                sheet.binding.angleSlider.visibility = View.GONE
                sheet.binding.startXSlider.visibility = View.GONE
                sheet.binding.startYSlider.visibility = View.GONE
                sheet.binding.radiusSlider.visibility = View.VISIBLE
                sheet.binding.offsetXSlider.visibility = View.VISIBLE
                sheet.binding.offsetYSlider.visibility = View.VISIBLE
                //Update the HexCode and SourceColor list
                if(!sheet.colorInfo.hexCode.isEmpty() && sheet.colorInfo.hexCode.size == 1) {
                    sheet.colorInfo.hexCode = mutableListOf(sheet.colorInfo.hexCode[0], "#FF000000")
                }
                if(!sheet.colorInfo.colorSource.isEmpty() && sheet.colorInfo.colorSource.size == 1) {
                    sheet.colorInfo.colorSource = mutableListOf(sheet.colorInfo.colorSource[0], ColorInfo.FIXED)
                }
            }
        }

        // The type is stored and the lists resized before updateColorPreview runs. That order
        // matters because the preview and the second swatch's click handler read the resized
        // lists.
        sheet.colorInfo.type = position
        MainActivity.notifyConfigChanged(sheet.requireContext())
        sheet.updateColorPreview()
    }

    /**
     * Clearing the selection leaves colorInfo unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
