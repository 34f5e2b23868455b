/*
 * Draws a pill-shaped slider that runs through the full hue range and sets a hue from 0 to 360
 * from horizontal touch position. The track is a rectangle with a half-circle at each end, filled
 * with a hue gradient. A thumb circle is drawn in the current hue. Dragging updates and redraws
 * the thumb, and only lifting or cancelling the touch reports the final colour to the listener.
 */
package com.android.customization.model.color

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.parcel.DelegatingCallback

class ColorPickHueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var hue = 0
    private var saturation: Float = 0.0f
    /**
     * 361 stops so that both 0° and 360° (both red) are included.
     */
    private val hueColors = IntArray(361)
    private val huePositions = FloatArray(361)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradient: LinearGradient? = null
    private val path = Path()

    private var listener: DelegatingCallback? = null

    /**
     * Builds stops at each whole degree with full saturation and value, placing hue i at position
     * i/360.
     */
    init {
        for (i in 0 until 361) {
            hueColors[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
            huePositions[i] = i.toFloat() / 360f
        }
        saturation = 1f
    }

    /**
     * The gradient is built once, using the view size at the first draw, and kept for later draws.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (gradient == null) {
            gradient =
                LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), hueColors, huePositions, Shader.TileMode.CLAMP)
        }
        paint.style = Paint.Style.FILL
        path.reset()
        val r = height.toFloat() / 2
        // The track is a rectangle inset by the radius, plus two end circles. On a 300×40 view, r
        // is 20 and the rectangle spans x from 20 to 280.
        path.addRect(r, 0F, width.toFloat() - r, height.toFloat(), Path.Direction.CCW)
        path.addCircle(width.toFloat() - r, r, r, Path.Direction.CCW)
        path.addCircle(r, r, r, Path.Direction.CCW)
        paint.setShader(gradient)
        canvas.drawPath(path, paint)
        paint.setShader(null)
        val progress = hue.toFloat() * 1f / 360
        // The thumb centre moves between r and width−r. On a 300×40 view with hue 180, that gives
        // 20 + 0.5 × 260 = 150.
        val thumbX = r + progress * (width.toFloat() - r * 2)

        paint.color = Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, 1f))
        paint.style = Paint.Style.FILL
        // The fill is inset by 2 dp. The white ring drawn next sits at r−1 dp with a 2 dp stroke,
        // so it outlines the fill.
        canvas.drawCircle(thumbX, r, r - 2 * Resources.getSystem().displayMetrics.density, paint)

        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.setStrokeWidth(2 * Resources.getSystem().displayMetrics.density)
        canvas.drawCircle(thumbX, r, r - 1 * Resources.getSystem().displayMetrics.density, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val r = height.toFloat() / 2
        return when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // This inverts the thumb mapping: on a 300×40 view, x = 85 gives 360 × 65 / 260 =
                // 90. Touches past either end are clamped to 0 or 360.
                hue = (360 * ((event.x - r) / (width - 2 * r))).toInt()
                hue = if (hue < 0) 0 else hue
                hue = if (hue > 360) 360 else hue
                invalidate()
                true
            }

            // Same mapping as the drag branch, but only here is the resulting colour sent on, so a
            // drag produces a single callback.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                hue = (360 * ((event.x - r) / (width - 2 * r))).toInt()
                hue = if (hue < 0) 0 else hue
                hue = if (hue > 360) 360 else hue
                invalidate()
                listener?.updateColorPicker(Color.HSVToColor(floatArrayOf(hue.toFloat(), saturation, 1f)))
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    fun setListener(listener: DelegatingCallback?) {
        this.listener = listener
    }
}
