/*
 * Paints a circle split by a horizontal line, with the upper half divided into equal pie slices
 * from `colors` and the lower half from `secondaryColors`. Drawing happens in `onDraw` on top of
 * whatever the base image view draws. The setters only store the lists, and the next draw reads
 * them.
 */
package com.android.customization.model.color

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircleColorGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Shared by every slice and recoloured before each `drawArc`.
     */
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * Draws the black dividing line, 4 pixels wide.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = 4f
    }

    /**
     * Colours for the upper half, drawn in list order from left to right.
     */
    private var colors: List<Int> = emptyList()
    private var secondaryColors: List<Int> = emptyList()

    fun getColors(): List<Int> = colors
    fun setColors(colors: List<Int>) {
        this.colors = colors
    }

    fun getSecondaryColors(): List<Int> = secondaryColors
    fun setSecondaryColors(colors: List<Int>) {
        this.secondaryColors = colors
    }

    @SuppressLint("CanvasSize")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // The circle is centred and fits the shorter side, so on a 200×100 view the radius is 50
        // and the centre is (100, 50).
        val radius = width.coerceAtMost(height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        val left = cx - radius
        val top = cy - radius
        val right = cx + radius
        val bottom = cy + radius

        val arcOval = RectF(left, top, right, bottom)
        // Saved so the circular clip can be removed again by `restore()` at the end of the method.
        canvas.save()
        // clip to circle shape
        val circlePath = Path()
        circlePath.addCircle(
            cx,  // circle center x
            cy,  // circle center y
            radius,  // radius for regular circle
            Path.Direction.CW
        )
        canvas.clipPath(circlePath)
        if (colors.isNotEmpty()) {
            // Android measures angles clockwise from 3 o'clock with y pointing down, so 180° to
            // 360° is the upper half. With three colours each slice spans 60° and starts at 180°,
            // 240° and 300°.
            val degrees = 180.0f / colors.size
            val length = colors.size
            var index = 0
            while (index < length) {
                fillPaint.color = colors[index]
                // Passing `true` for the centre draws a filled wedge, not just a ring segment.
                canvas.drawArc(
                    arcOval,  // Bounds
                    degrees * index + 180f,  // Start angle
                    degrees,  // Sweep angle
                    true,  // Use center
                    fillPaint
                )
                index += 1
            }
        }
        if (secondaryColors.isNotEmpty()) {
            // Starts at 0°, so these slices fill the lower half. With two colours they cover 0° to
            // 90° and 90° to 180°.
            val degrees = 180.0f / secondaryColors.size
            val length = secondaryColors.size
            var index = 0
            while (index < length) {
                fillPaint.color = secondaryColors[index]
                canvas.drawArc(
                    arcOval,  // Bounds
                    degrees * index + 0f,  // Start angle
                    degrees,  // Sweep angle
                    true,  // Use center
                    fillPaint
                )
                index += 1
            }
        }
        // Drawn after both halves so the line sits on top of the slice edges.
        canvas.drawLine(left, cy, right, cy, strokePaint)
        canvas.restore()
    }
}
