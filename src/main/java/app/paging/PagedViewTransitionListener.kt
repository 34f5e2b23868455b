/*
 * Recomputes the paged view's maximum horizontal scroll once a layout transition has completely
 * finished, then detaches itself. Because endTransition is reported for each animated child, the
 * isRunning check waits for the last one.
 */
package app.paging

import android.animation.LayoutTransition
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.welrovan.select.view.PagedView

class PagedViewTransitionListener(val pagedView: PagedView) : LayoutTransition.TransitionListener {
    override fun startTransition(transition: LayoutTransition, container: ViewGroup,
                                 view: View, transitionType: Int) {
    }
    override fun endTransition(transition: LayoutTransition, container: ViewGroup,
                               view: View, transitionType: Int) {
        if (!transition.isRunning()) {
            transition.removeTransitionListener(this@PagedViewTransitionListener)
            val rect: Rect = PagedView.TEMP_RECT
            val childCount = pagedView.childCount
            // The last page is index 0 under RTL and childCount - 1 otherwise; with no children
            // the maximum is 0.
            val lastPage = if (pagedView.isRtl) 0 else childCount - 1
            pagedView.maxScrollX = if (childCount > 0) pagedView.getScrollForPage(lastPage) else 0
        }
    }
}
