/*
 * Draws a pill-shaped saturation slider for the hue and value held in `hsv`, and turns horizontal
 * touch position into a progress value from 0 to 100. The gradient is rebuilt on every draw so
 * that a new `setHsv` shows right away. The thumb is redrawn while dragging, and the colour is
 * sent to the listener only when the touch ends or is cancelled.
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

class ColorPickSatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradient: LinearGradient? = null
    private var progress = 0
    private val path = Path()
    /**
     * Two stops: full saturation at the left end, 0.3 at the right.
     */
    private val satPositions = floatArrayOf(0f, 1f)
    private val satColors = IntArray(2)

    /**
     * Only the hue at index 0 and the value at index 2 are read. Saturation comes from `progress`.
     */
    private var hsv: FloatArray = floatArrayOf(200f, 0.8f, 1f)

    private var listener: DelegatingCallback? = null

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        satColors[0] = Color.HSVToColor(floatArrayOf(hsv[0], 1f, hsv[2]))
        satColors[1] = Color.HSVToColor(floatArrayOf(hsv[0], 0.3f, hsv[2]))
        // Recreated on every draw from the current `hsv` and size, unlike the hue slider, which
        // caches its gradient.
        gradient = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            satColors,
            satPositions,
            Shader.TileMode.CLAMP
        )
        paint.style = Paint.Style.FILL
        path.reset()
        val r = height.toFloat() / 2
        path.addRect(r, 0F, width.toFloat() - r, height.toFloat(), Path.Direction.CCW)
        path.addCircle(width.toFloat() - r, r, r, Path.Direction.CCW)
        path.addCircle(r, r, r, Path.Direction.CCW)
        paint.setShader(gradient)
        canvas.drawPath(path, paint)
        paint.setShader(null)
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.setStrokeWidth(2 * Resources.getSystem().displayMetrics.density)
        // On a 300×40 view with progress 50, this is 0.5, so the thumb sits at 20 + 0.5 × 260 =
        // 150.
        val realProgress = progress * 1f / 100
        val thumbX = r + realProgress * (width.toFloat() - r * 2)
        canvas.drawCircle(thumbX, r, r - 1 * Resources.getSystem().displayMetrics.density, paint)

        // Follows the track gradient: saturation falls from 1 to 0.3 as progress rises, so at 50
        // it is 0.65. The fill is drawn after the ring, at r−2 dp.
        paint.color = Color.HSVToColor(floatArrayOf(hsv[0], 1 - realProgress * 0.7f, hsv[2]))
        paint.style = Paint.Style.FILL
        canvas.drawCircle(thumbX, r, r - 2 * Resources.getSystem().displayMetrics.density, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val r = height.toFloat() / 2
        return when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Maps the span from r to width−r onto 0 to 100. On a 300×40 view, x = 150 gives
                // 50. Values outside the span are clamped.
                progress = (100 * ((event.x - r) / (width - 2 * r))).toInt()
                progress = if (progress < 0) 0 else progress
                progress = if (progress > 100) 100 else progress
                invalidate()
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                progress = (100 * ((event.x - r) / (width - 2 * r))).toInt()
                progress = if (progress < 0) 0 else progress
                progress = if (progress > 100) 100 else progress
                invalidate()
                // The reported saturation runs from 0.8 at progress 0 to 0.3 at progress 100, so
                // progress 50 sends saturation 0.55 with the stored hue and value.
                listener?.updateColorPicker(
                    Color.HSVToColor(floatArrayOf(hsv[0], 0.8f - progress * 1f / 100 * 0.5f, hsv[2]))
                )
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Keeps a reference to the caller's array rather than a copy, then redraws with the new hue
     * and value.
     */
    fun setHsv(hsv: FloatArray) {
        this.hsv = hsv
        invalidate()
    }

    fun setListener(listener: DelegatingCallback?) {
        this.listener = listener
    }
}
