package com.ixlevia.widget

import android.view.View

/**
 * Holds a click listener and whether a click is waiting to reach it; the posted click clears the
 * flag before it calls the listener.
 */
class ClickDelegate(@JvmField var listener: View.OnClickListener?) {
    @JvmField
    var enabled = false
}
