package app.iconpack

import android.view.View
import customization.OptionContext
import com.android.wallpaper.util.IconColorOptionBean

/**
 * One icon-pack option tile of the picker: the colour option it applies and the title of the pack
 * (tab) it belongs to.
 */
open class IconOptionBase() {
    @JvmField
    var colorOption: IconColorOptionBean? = null

    @JvmField
    var title: String = ""

    constructor(colorOption: IconColorOptionBean, title: String) : this() {
        this.colorOption = colorOption
        this.title = title
    }

    open fun isActive(manager: OptionContext): Boolean = false

    open fun bindThumbnailTile(view: View) {
        view.contentDescription = title
    }
}
