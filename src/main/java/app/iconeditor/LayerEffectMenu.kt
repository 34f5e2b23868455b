/*
 * A grid menu of background layer effects, where each chosen item opens a sheet bound to part of
 * config.background. Shadow, Stroke and InnerShadow set enabled to true first, so opening the
 * sheet turns the effect on. Color creates a fill when there is none, so the sheet edits an object
 * already stored in config. config must be non-null here, or the !! throws.
 */
package app.iconeditor

import com.galnerel.edit.studio.bean.ColorInfo

class LayerEffectMenu : IconGridFragment(), EditMenuListener {

    init {
        // The fragment makes itself its own parent, and it implements EditMenuListener.
        this.parent = this
    }

    override fun onEditItemSelected(item: IconEditItem) {
        when (item.type) {
            "Shape" -> {
                ShapeBottomSheetFragment().apply {
                    background = config!!.background
                    show(this@LayerEffectMenu.childFragmentManager, "BackgroundShapeBottomSheetFragment")
                }
            }

            "Shadow" -> {
                config!!.background.shadow.enabled = true
                ShadowConfigFragment().apply {
                    shadow = config!!.background.shadow
                    show(this@LayerEffectMenu.childFragmentManager, "ShadowBottomSheetFragment")
                }
            }

            "Stroke" -> {
                config!!.background.stroke.enabled = true
                StrokeConfigFragment().apply {
                    stroke = config!!.background.stroke
                    show(this@LayerEffectMenu.childFragmentManager, "StrokeBottomSheetFragment")
                }
            }

            "Color" -> {
                if (config!!.background.fill == null) {
                    // The new ColorInfo is stored in config before the sheet gets it, so edits
                    // made through the sheet land in config.
                    config!!.background.fill = ColorInfo()
                }
                ColorEditBottomSheet().apply {
                    colorInfo = config!!.background.fill!!
                    show(this@LayerEffectMenu.childFragmentManager, "ColorEditBottomSheetFragment")
                }
            }

            "InnerShadow" -> {
                config!!.background.innerShadow.enabled = true
                // The same shadow sheet serves the inner shadow; it is given innerShadow instead
                // of shadow.
                ShadowConfigFragment().apply {
                    shadow = config!!.background.innerShadow
                    show(this@LayerEffectMenu.childFragmentManager, "ShadowBottomSheetFragment")
                    showStroke = true
                }
            }
        }
    }
}
