package app.iconeditor

import androidx.recyclerview.widget.d_2

class IconItemDiffCallback : d_2<w0.a_2>() {
    /**
     * Items are the same entry when c() matches; their contents are compared with equals.
     */
    override fun b(oldItem: w0.a_2, newItem: w0.a_2): Boolean {
        return oldItem.c() == newItem.c()
    }

    override fun d(oldItem: w0.a_2, newItem: w0.a_2): Boolean {
        return oldItem == newItem
    }

}
