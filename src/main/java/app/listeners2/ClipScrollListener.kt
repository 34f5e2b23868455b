/*
 * Calls onRangeChanged(true) on the clip container for each horizontal scroll step; callbacks with
 * dx 0 are ignored.
 */
package app.listeners2

import androidx.recyclerview.widget.RecyclerView
import com.videoclip.ClipContainer

class ClipScrollListener(
    val container: ClipContainer
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0) {
            container.onRangeChanged(true)
        }
    }
}
