package store

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/** A store screen whose pages sit in a ViewPager; selectPage turns it to a page. */
open class StoreFragment : Fragment() {
    @JvmField
    var viewPager: ViewPager? = null

    fun selectPage(position: Int) {
        viewPager?.currentItem = position
    }
}
