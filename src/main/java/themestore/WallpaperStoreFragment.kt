/*
 * Hosts the wallpaper store screen as three pages, latest, live wallpapers and categories, in a
 * ViewPager kept in step with its tab strip through selectPage. onCreate builds the three page
 * views and the view model, and setupTabs, which must follow it, adds them to the pager in tab
 * order, picks the opening page from the fragment arguments and starts a wallpaper config fetch
 * with the stored version. onStart and onResume pass lifecycle calls on to the latest and live
 * views, and needsRefresh triggers a single update of the latest and category pages on the next
 * onStart.
 */
package themestore

import app.widget.pager.ViewPagerAdapter
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.customization.model.color.TaggedObserver
import com.welrovan.plauncher.R
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.WallpaperCategoryView
import com.welrovan.theme.store.WallpaperLatestView
import com.welrovan.theme.store.config.WpaperConfigService
import java.util.ArrayList
import store.StoreLiveData
import support.StoreSupport
import app.theme.online.WallpaperViewModel
import app.theme.online.fetchWallpaperConfig
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Suppress("DEPRECATION") class WallpaperStoreFragment :
    BaseStoreFragment(), ViewPager.OnPageChangeListener {
    var latestView: WallpaperLatestView? = null
    var categoryView: WallpaperCategoryView? = null
    /**
     * Inflated in onCreate with no parent and cast to TabView, so the layout's root must be a
     * TabView.
     */
    var liveView: TabView? = null
    var tabLayout: ThemeTab? = null
    var viewPager: ViewPager? = null
    /**
     * Holds the latest, live and category views at indices 0, 1 and 2, matching the tab indices.
     */
    val pages = ArrayList<View?>()
    var currentPage = 0
    lateinit var viewModel: WallpaperViewModel
    var needsRefresh = false

    companion object {
        @JvmField
        var isWinnerLauncher: Boolean = false
    }

    public override fun setupTabs() {
        StoreLiveData.wallpaperConfigUpdated.observe(viewLifecycleOwner, TaggedObserver(this, 10))

        // With no container there is no pager or tab strip, yet the config fetch below still runs.
        if (tabIndexContainer != null) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.play_wallpaper_activity, tabIndexContainer, true)

            tabLayout = rootView.findViewById<ThemeTab>(R.id.indicator_layout)
            viewPager = rootView.findViewById<ViewPager>(R.id.viewpage)

            pages.add(latestView)
            // Tab 0: Latest
            tabLayout!!.addTab(
                0,
                getString(R.string.play_wallpaper_tab_latest),
                { selectPage(0) }
            )

            pages.add(liveView)
            // Tab 1: Live Wallpapers
            tabLayout!!.addTab(
                1,
                getString(R.string.play_wallpaper_tab_live_wallpaper),
                { selectPage(1) }
            )

            pages.add(categoryView)
            // Tab 2: Categories
            tabLayout!!.addTab(
                2,
                getString(R.string.play_wallpaper_tab_categories),
                { selectPage(2) }
            )

            // Open the live wallpaper tab when the arguments ask for it, else Latest
            val arguments = arguments
            // getInt falls back to 0, so missing arguments or any value other than 1, such as 2,
            // open Latest; the categories page cannot be chosen this way.
            currentPage = if (arguments != null && arguments.getInt("EXTRA_CURRENT_THEME", 0) == 1) {
                1
            } else {
                0
            }

            // Built after all three pages are added.
            viewPager!!.adapter = ViewPagerAdapter(pages)

            // Set current page
            viewPager!!.currentItem = currentPage
            tabLayout!!.selectTab(currentPage)

            // Connect ViewPager and Tabs
            viewPager!!.addOnPageChangeListener(this)

            // Play Wallpaper
            val playwpIcon = rootView.findViewById<ImageView>(R.id.wallpaper3d_button)
            // The tab strip listens too, so swipes update both the fragment and the tabs.
            viewPager!!.addOnPageChangeListener(tabLayout!!)
            tabLayout!!.pagerAttached = true
            // Places the indicator under the selected tab once the pager is attached.
            tabLayout!!.moveIndicatorTo(tabLayout!!.getChildAt(tabLayout!!.selectedIndex))
        }
        try {
            val context = context
            val configVersion = WpaperConfigService.CONFIG_VERSION
            // Reads the stored wallpaper config version, 0 if none is stored.
            val currentVersion =
                PreferenceManager.getDefaultSharedPreferences(context).getInt("new_wallpaper_version", 0)
            // Only the launch is inside the try; the fetch itself runs in the fragment's lifecycle
            // scope.
            lifecycleScope.launch { viewModel.fetchWallpaperConfig(context!!, currentVersion) }
        } catch (ignored: Exception) {
        }
    }

    fun selectPage(page: Int) {
        // Does nothing for the page already shown; otherwise the pager and tabs are dereferenced
        // with !!, so setupTabs must have built them.
        if (currentPage != page) {
            currentPage = page
            viewPager!!.currentItem = page
            tabLayout!!.selectTab(currentPage)
        }
    }

    public override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
    public override fun onPageSelected(position: Int) {
        // Swipes and tab taps both end here; the currentPage check stops a tap from being applied
        // twice when the pager then reports the same page.
        selectPage(position)
    }

    public override fun onPageScrollStateChanged(state: Int) {}

    override fun createTab(): TabView {
        return WallpaperTabView(context)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(
            WallpaperViewModel::class.java)
        StoreSupport.prepare()

        latestView = WallpaperLatestView(context, null as AttributeSet?).also { it.onCreate() }
        liveView = LayoutInflater.from(context).inflate(R.layout.livewallpaper_list, null) as TabView
        liveView!!.onCreate()
        categoryView = WallpaperCategoryView(context, null as AttributeSet?, 0).also { it.onCreate() }
        isWinnerLauncher = "com.winner.launcher" == context!!.packageName
    }

    override fun onResume() {
        // Only the live view receives onResume.
        super.onResume()
        val localLiveView = liveView
        localLiveView?.onResume()
    }

    public override fun onStart() {
        super.onStart()
        val localLatestView = latestView
        // The latest and live views get onStart; the category view only gets update when a refresh
        // is pending.
        localLatestView?.onStart()
        val localLiveView = liveView
        localLiveView?.onStart()
        // Cleared after one refresh, so later starts skip it until the flag is set again.
        if (needsRefresh){
            localLatestView?.update()
            categoryView?.update()
            needsRefresh = false
        }
    }
}
