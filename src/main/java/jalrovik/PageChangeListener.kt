package jalrovik

import androidx.viewpager.widget.ViewPager
import com.galnerel.edit.studio.MainActivity

/** A swiped-to menu page selects its tab. */
class PageChangeListener(val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.binding.tabLayout.getTabAt(position)?.select()
    }
}
