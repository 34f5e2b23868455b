package com.galnerel.edit.studio.bean

/** Effects over the whole icon. */
class Global(
    var glossy: Glossy = Glossy(),
    var texture: Texture = Texture(),
    var decorations: ArrayList<Decoration> = ArrayList(),
    var shuffle_decoration: Boolean = false
) {
    companion object {
        /** Sub-folder of icon_studio that holds the user's textures. */
        const val textureDir = "texture"
    }
}
