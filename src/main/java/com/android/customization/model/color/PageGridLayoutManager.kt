package com.android.customization.model.color

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of option tiles, rows x columns a page. Orientation 0 (RecyclerView.HORIZONTAL) runs the
 * pages sideways with one span a row; any other orientation runs them down with one span a column.
 */
class PageGridLayoutManager(val rows: Int, val columns: Int, orientation: Int) :
    GridLayoutManager(null, if (orientation == HORIZONTAL) rows else columns, orientation, false)
