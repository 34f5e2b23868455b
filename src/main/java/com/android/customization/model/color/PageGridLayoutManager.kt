package com.android.customization.model.color

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of option tiles, rows x columns a page. Orientation 0 (RecyclerView.HORIZONTAL) runs the
 * pages sideways with one span a row; any other orientation runs them down with one span a column.
 */
class PageGridLayoutManager(val rows: Int, val columns: Int, orientation: Int) :
    GridLayoutManager(null, if (orientation == HORIZONTAL) rows else columns, orientation, false) {
    /** Told the page the grid settled on after a scroll. */
    interface OnPageChangeListener {
        fun onPageChanged(page: Int)
    }

    var pageChangeListener: OnPageChangeListener? = null
    private var lastPage = 0

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val first = findFirstCompletelyVisibleItemPosition().let { if (it < 0) findFirstVisibleItemPosition() else it }
        if (state != 0 || first < 0) return
        val page = first / (rows * columns)
        if (page != lastPage) {
            lastPage = page
            pageChangeListener?.onPageChanged(page)
        }
    }
}
