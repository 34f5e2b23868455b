/*
 * Works with PageChangeListener, which selects the tab on a swipe, so the tab bar and the pager
 * stay in step either way.
 */
package jalrovik

import com.galnerel.edit.studio.MainActivity
import com.google.android.material.tabs.TabLayout

/** A picked tab shows its menu page. */
class TabSelectedListener(val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
