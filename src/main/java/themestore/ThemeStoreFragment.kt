/*
 * Hosts the theme store screen as two pages, latest themes and categories, in a ViewPager whose
 * tab strip and page stay in sync through selectPage. onCreate builds the two page views and the
 * view model, and setupTabs, which must come after it, puts those views into the pager and starts
 * fetching the theme config with the stored version. Swipes reach selectPage through
 * onPageSelected and taps through each tab's callback, and the sort button is shown only on the
 * first page. needsRefresh makes the next onStart update both pages once.
 */
package themestore

import app.widget.pager.ViewPagerAdapter
import android.content.res.Resources
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.android.customization.model.color.TaggedObserver
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welrovan.plauncher.R
import com.welrovan.theme.ThemeCommon
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeCategoryView
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.config.ThemeConfigService
import com.ixlevia.widget.ClickActionHandler
import java.util.ArrayList
import store.StoreLiveData
import app.theme.online.ThemeOnlineViewModel
import app.theme.online.fetchThemeConfig
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class ThemeStoreFragment : BaseStoreFragment(), ViewPager.OnPageChangeListener {

    var latestView: ThemeLatestView? = null
    var categoryView: ThemeCategoryView? = null
    var tabLayout: ThemeTab? = null
    var viewPager: ViewPager? = null
    var sortButton: ImageView? = null
    /**
     * The index in this list equals the tab index, so pages must be added in the same order as
     * their tabs.
     */
    val pages = ArrayList<View?>()
    /**
     * Lets selectPage skip moving the pager and tab when the requested page is already shown.
     */
    var currentPage = 0
    lateinit var viewModel: ThemeOnlineViewModel
    /**
     * When true, the next onStart updates both page views and then clears it.
     */
    var needsRefresh = false

    companion object {
        @JvmField
        var isNarrowScreen = false
        @JvmField
        var isWinnerLauncher = false
    }

    public override fun setupTabs() {
        StoreLiveData.themeConfigUpdated.observe(viewLifecycleOwner, TaggedObserver(this, 9))

        // Without a container no views are inflated, but the config fetch below still runs.
        if (tabIndexContainer != null) {
            val rootView =
                LayoutInflater.from(context).inflate(R.layout.theme_tab_activity, tabIndexContainer, true)

            tabLayout = rootView.findViewById<ThemeTab>(R.id.indicator_layout)
            viewPager = rootView.findViewById<ViewPager>(R.id.viewpage)
            sortButton = rootView.findViewById<ImageView>(R.id.theme_sort)

            pages.add(latestView)

            // Tab 0: Latest
            tabLayout!!.addTab(0, getString(R.string.theme_latest_tab_name),
                { selectPage(0) })

            pages.add(categoryView)

            // Tab 1: Categories
            tabLayout!!.addTab(1, getString(R.string.theme_categories_tab_name),
                { selectPage(1) })

            // Always start on the first page
            currentPage = 0

            // Created after both pages are in the list, so the adapter sees two pages.
            viewPager!!.adapter = ViewPagerAdapter(pages)

            // Set current page
            viewPager!!.currentItem = currentPage
            tabLayout!!.selectTab(currentPage)

            // Connect ViewPager and Tabs
            viewPager!!.setOnPageChangeListener(this)
            // The tab strip is added as a second listener, so both the fragment and the tabs hear
            // page changes.
            viewPager!!.addOnPageChangeListener(tabLayout!!)
            tabLayout!!.pagerAttached = true
            // Moves the indicator under the selected tab once the pager is attached.
            tabLayout!!.moveIndicatorTo(tabLayout!!.getChildAt(tabLayout!!.selectedIndex))

            // Sort button action
            sortButton!!.setOnClickListener(ClickActionHandler(this, 20))

            // Hide the spinner and the test mode switch
            val spinner = tabIndexContainer!!.findViewById<Spinner>(R.id.spinner)!!
            // Both lookups use !!, so the inflated container must contain these views.
            val switchMaterial = tabIndexContainer!!.findViewById<SwitchMaterial>(R.id.test_mode_switch)!!
            spinner.visibility = View.GONE
            switchMaterial.visibility = View.GONE
        }

        // Fetch config data
        try {
            val context = context
            val configUrl = ThemeConfigService.CONFIG_URL
            // Defaults to 0 when no version has been stored.
            val currentVersion =
                PreferenceManager.getDefaultSharedPreferences(context).getInt("extra_theme_version", 0)
            // The surrounding try covers only starting the coroutine, not the fetch it runs; the
            // coroutine is cancelled along with the fragment's lifecycle scope.
            lifecycleScope.launch { viewModel.fetchThemeConfig(context!!, currentVersion) }
        } catch (ignored: Exception) {
        }
    }

    fun selectPage(position: Int) {
        // The pager and tab move only when the page changes and the pager exists: a swipe from
        // page 0 to 1 sets currentPage to 1 and selects tab 1.
        if (currentPage != position && viewPager != null){
            currentPage = position
            viewPager!!.currentItem = currentPage
            tabLayout!!.selectTab(currentPage)
        }
        // Sort button visibility is set even when the page did not change; positions other than 0
        // and 1 leave it as it is.
        if(position == 0 && latestView != null){
            sortButton!!.visibility = View.VISIBLE
        }
        if(position == 1 && categoryView != null){
            sortButton!!.visibility = View.GONE
        }
    }

    public override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
    public override fun onPageSelected(position: Int) {
        selectPage(position)
    }

    public override fun onPageScrollStateChanged(state: Int) {}

    override fun createTab(): TabView {
        return ThemeTabView(context, 1)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(
            ThemeOnlineViewModel::class.java)
        // Screens narrower than 360dp
        val resources: Resources = resources
        // Width in dp is pixels divided by density: 1080 px at density 3.0 is 360 dp and not
        // narrow, while 720 px at 2.25 is 320 dp and narrow.
        isNarrowScreen = resources.displayMetrics.widthPixels / resources.displayMetrics.density < 360.0f
        ThemeCommon.initialize(context)

        // The page views are created here, before setupTabs adds them to pages, and each gets its
        // onCreate call at once.
        latestView = ThemeLatestView(context, null as AttributeSet?).also { it.onCreate() }
        categoryView = ThemeCategoryView(context, null as AttributeSet?, 0).also { it.onCreate() }
        isWinnerLauncher = "com.winner.launcher" == context!!.packageName
    }

    public override fun onStart() {
        super.onStart()
        val localLatestView = latestView
        // The refresh runs at most once for each time the flag is set.
        if (needsRefresh){
            localLatestView?.update()
            categoryView?.update()
            needsRefresh = false
        }
    }
}
