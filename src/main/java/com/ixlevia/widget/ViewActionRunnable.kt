package com.ixlevia.widget

import android.view.View

/**
 * Posted once per menu item while a FloatingActionMenu opens. Action 0 shows the item.
 */
class ViewActionRunnable(val action: Int, val view: View) : Runnable {
    override fun run() {
        when (action) {
            0 -> view.visibility = View.VISIBLE
        }
    }
}
