package com.welrovan.cmnwidgetsdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.File
import java.io.FileOutputStream

/**
 * A home widget made of a theme's pieces; a user image is laid over a piece's background
 * ([combineBitmap]) and kept under its identifier ([saveBitmap]), and [initTheme] shows the image
 * kept for a theme. [previewSource] is where the widget's preview bitmap comes from.
 */
class ComposeWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var widgetId = 0
    @JvmField var previewSource: Any? = null
    @JvmField var themeName: String? = null
    @JvmField val imageView = ImageView(context)

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows the image kept under this theme's name, if one was saved. */
    fun initTheme(name: String) {
        themeName = name
        val file = imageFile(context, name)
        if (file.exists()) imageView.setImageBitmap(BitmapFactory.decodeFile(file.path))
    }

    /** Keeps bitmap as a PNG under identifier, in the app's files. */
    fun saveBitmap(identifier: String, bitmap: Bitmap) {
        val file = imageFile(context, identifier)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        fun imageFile(context: Context, identifier: String) = File(File(context.filesDir, "compose_widget"), "$identifier.png")

        /** The background with the image drawn over it, stretched to the background's size. */
        @JvmStatic
        fun combineBitmap(image: Bitmap, background: Bitmap): Bitmap {
            val result = background.copy(Bitmap.Config.ARGB_8888, true)
            Canvas(result).drawBitmap(image, null, Rect(0, 0, result.width, result.height), null)
            return result
        }
    }
}
