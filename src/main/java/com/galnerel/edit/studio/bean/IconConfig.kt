package com.galnerel.edit.studio.bean

/** A whole icon style as the studio edits it; saved with Gson as configs.json. */
data class IconConfig(
    var title: String = "IconPack",
    var iconPack: String = "Default",
    var global: Global = Global(),
    var background: Background = Background(),
    var logo: Logo = Logo()
)
