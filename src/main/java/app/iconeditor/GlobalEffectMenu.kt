/*
 * A grid menu of global icon effects, where each chosen item opens a bottom sheet bound to part of
 * config.global. Glossy and Texture are switched on before their sheet opens, so opening one turns
 * the effect on. The sheet then edits the same config object in place. Decoration also passes the
 * current source manager value and makes sure at least one decoration exists.
 */
package app.iconeditor

import app.iconmanager.IconPackManager
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

class GlobalEffectMenu : IconGridFragment(), EditMenuListener {

    init {
        // The fragment makes itself its own parent, and it implements EditMenuListener.
        this.parent = this
    }

    override fun onEditItemSelected(item: IconEditItem) {
        when (item.type) {
            "Glossy" -> {
                config!!.global.glossy.enabled = true
                GlossyBottomSheetFragment().apply {
                    glossy = config!!.global.glossy
                    show(this@GlobalEffectMenu.childFragmentManager, "GlossyBottomSheetFragment")
                }
            }

            "Texture" -> {
                config!!.global.texture.enabled = true
                TextureConfigFragment().apply {
                    texture = config!!.global.texture
                    show(this@GlobalEffectMenu.childFragmentManager, "TextureBottomSheetFragment")
                }
            }

            "Decoration" -> {
                DecorationConfigFragment().apply {
                    global = config!!.global
                    decorations = config!!.global.decorations
                    // This requires the host context to be a MainActivity; any other context
                    // throws a ClassCastException here.
                    val states = (this@GlobalEffectMenu.context as MainActivity).getSourceManager().value
                    if (decorations.isEmpty()) {
                        // A list that starts empty gets one default Decoration, so the index below
                        // always finds an item.
                        decorations.add(Decoration())
                    }
                    decoration = decorations[0]
                    // The nullable cast lets a null value through, but a non-null value of another
                    // type throws.
                    iconPackManager = states as IconPackManager?
                    show(this@GlobalEffectMenu.childFragmentManager, "GlossyBottomSheetFragment")
                }
            }
        }
    }
}
