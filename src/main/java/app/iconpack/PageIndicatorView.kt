/*
 * Draws a centred row of page dots, with the current page opaque and the others translucent. Each
 * setter stores its value and redraws, and a smaller count that no longer holds the current page
 * resets that page to 0.
 */
package app.iconpack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of page dots under an icon-pack page grid; the current page's dot is opaque. */
class PageIndicatorView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var pageCount = 0
        private set
    var currentPage = 0
        private set

    fun setPageCount(count: Int) {
        pageCount = count
        if (currentPage >= count) currentPage = 0
        invalidate()
    }

    fun setCurrentPage(page: Int) {
        currentPage = page
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (pageCount <= 1) return
        val r = height / 4f
        val gap = r * 3
        // Centres the row: a height of 40 gives a radius of 10 and a gap of 30, so three dots in a
        // width of 300 sit at 120, 150 and 180.
        var x = (width - gap * (pageCount - 1)) / 2f
        for (i in 0 until pageCount) {
            paint.color = if (i == currentPage) 0xFF555555.toInt() else 0x55555555
            canvas.drawCircle(x, height / 2f, r, paint)
            x += gap
        }
    }
}
