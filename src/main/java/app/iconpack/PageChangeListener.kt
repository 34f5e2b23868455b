package app.iconpack

import com.android.customization.model.color.PageGridLayoutManager

/** Moves the page dots of the icon pack at position when its option grid settles on another page. */
class PageChangeListener(
    val section: IconPackSectionController,
    val position: Int,
    val indicator: PageIndicatorView
) : PageGridLayoutManager.OnPageChangeListener {
    override fun onPageChanged(page: Int) {
        indicator.setCurrentPage(page)
    }
}
