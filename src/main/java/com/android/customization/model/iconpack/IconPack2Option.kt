/*
 * Describes one icon pack as a customization option with a name, preview and download URLs and an
 * optional drawable id. Its thumbnail tile shows only the name in a title view, and it always
 * reports itself as active and not prime, with layout id 0.
 */
package com.android.customization.model.iconpack

import android.view.View
import androidx.annotation.Keep
import customization.CustomizationOption
import customization.OptionContext

@Keep
class IconPack2Option : CustomizationOption<IconPack2Option> {

    fun isPrimeOption(): Boolean = false

    @JvmField
    var preview_name: String = ""
    @JvmField
    var name: String
    @JvmField
    var preview_url: String
    @JvmField
    var download_url: String

    @JvmField
    var drawableId: Int

    constructor (name: String, previewUrl: String, downloadUrl: String, drawableId: Int = 0) {
        this.name = name
        this.preview_url = previewUrl
        this.download_url = downloadUrl
        this.drawableId = drawableId
    }

    override fun getTitle(): String = name

    override fun getLayoutResId(): Int = 0

    override fun bindThumbnailTile(view: View) {
        // Tiles without a title TextView are left unchanged.
        view.findViewById<android.widget.TextView?>(com.welrovan.plauncher.R.id.title)?.text = name
    }

    override fun isActive(context: OptionContext): Boolean = true

}
