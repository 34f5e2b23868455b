package app.iconpack

import android.view.View
import android.widget.TextView
import com.android.wallpaper.util.IconColorOptionBean
import com.welrovan.plauncher.R
import customization.CustomizationOption
import customization.OptionContext

/**
 * One tile of the icon pack section: a titled option whose tile is R.layout.icon_option_tile.
 */
open class IconOptionBase() : CustomizationOption<IconOptionBase> {
    @JvmField
    var title: String = ""

    /** The colour option data the tile stands for (null for a plain option). */
    @JvmField
    var bean: IconColorOptionBean? = null

    constructor(bean: IconColorOptionBean, title: String) : this() {
        this.bean = bean
        this.title = title
    }

    override fun getTitle(): String = title

    override fun getLayoutResId(): Int = R.layout.icon_option_tile

    /** Shows the title under the tile. */
    open override fun bindThumbnailTile(view: View) {
        view.findViewById<TextView?>(R.id.title)?.text = title
        view.contentDescription = title
    }

    /** A plain option is never the one in use; subclasses ask the context. */
    open override fun isActive(context: OptionContext): Boolean = false
}
