package com.galnerel.edit.studio.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * Draws a shape outline given in a 100 x 100 box, filled and scaled to the view. The drawing is
 * cached in drawCache; clear it (set null) when path changes.
 */
class PathView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var path: Path? = null
    var drawCache: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF607D8B.toInt() }

    override fun onDraw(canvas: Canvas) {
        val p = path ?: return
        if (width == 0 || height == 0) return
        val cache = drawCache ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
            val scaled = Path(p)
            scaled.transform(Matrix().apply { setScale(width / 100f, height / 100f) })
            Canvas(bmp).drawPath(scaled, paint)
            drawCache = bmp
        }
        canvas.drawBitmap(cache, 0f, 0f, null)
    }
}
