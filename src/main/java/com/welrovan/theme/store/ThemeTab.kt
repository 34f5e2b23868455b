/*
 * Tabs added with addTab share the width equally; selectTab marks one child selected and, once
 * pagerAttached is true, moves a bar under it. The bar's bounds come from the tab's left and
 * width, which are only real after layout, so onLayout repeats the move; onPageSelected calls
 * selectTab so swipes move the bar too.
 */
package com.welrovan.theme.store

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** Tab strip of the store pages, with an indicator bar under the selected tab. */
class ThemeTab(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ViewPager.OnPageChangeListener {
    var pagerAttached = false
    var selectedIndex = 0
    private var indicatorLeft = 0
    private var indicatorWidth = 0
    private val indicatorPaint = Paint().apply { color = 0xFF1E88E5.toInt() }

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun addTab(index: Int, title: String, onClick: () -> Unit) {
        val tab = TextView(context)
        tab.text = title
        tab.gravity = Gravity.CENTER
        tab.setPadding(0, 24, 0, 24)
        tab.setOnClickListener { onClick() }
        addView(tab, index, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun selectTab(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (pagerAttached) moveIndicatorTo(getChildAt(index))
    }

    fun moveIndicatorTo(tab: View?) {
        // An index past the last tab gives a null child and leaves the bar where it was.
        if (tab == null) return
        indicatorLeft = tab.left
        indicatorWidth = tab.width
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (pagerAttached) moveIndicatorTo(getChildAt(selectedIndex))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children so it lies over them: a strip 6 pixels tall along the bottom
        // edge; with width 0, before any move, nothing shows.
        canvas.drawRect(indicatorLeft.toFloat(), (height - 6).toFloat(), (indicatorLeft + indicatorWidth).toFloat(), height.toFloat(), indicatorPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
