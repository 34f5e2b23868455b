package com.welrovan.theme.store

import app.theme.paths.WallpaperUtils
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.theme.online.WallpaperViewModel
import app.theme.online.fetchWallpaperConfig
import app.widget.pager.ViewPagerAdapter
import com.welrovan.plauncher.R
import com.welrovan.theme.ThemeCommon
import display.DisplayUtils
import com.welrovan.theme.store.config.WpaperConfigService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import storage.WallpaperStorage
import store.StoreLiveData

/**
 * Host of the theme and wallpaper stores, started by component name with EXTRA_TAB_STRING. It
 * holds the storage root of the stores' downloads.
 *
 * Its pages are the store fragments (ThemeStoreFragment as "f0", WallpaperStoreFragment) once
 * they build with the central group; until then it shows the wallpaper store's latest page, fed
 * the way WallpaperStoreFragment feeds it.
 */
@Suppress("DEPRECATION")
class KKStoreTabHostActivity : AppCompatActivity() {

    companion object {
        /** Root of the stores' downloads (.ThemePlay/...). */
        @JvmField
        var rootPath: String? = null
        @JvmField
        var baseDir: String? = null
        /** Tag whose wallpapers the latest page moves to the front. */
        @JvmField
        var tagFilter: String? = null
        /** Tag whose themes the latest themes page moves to the front. */
        @JvmField
        var tabKey: String? = null
        @JvmField
        var isSubscribed = false
    }

    @JvmField
    var viewPager: ViewPager? = null
    @JvmField
    var tabAdapter: PagerAdapter? = null
    val pages = ArrayList<View?>()
    val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootPath = (getExternalFilesDir(null) ?: filesDir).path
        baseDir = rootPath
        WallpaperStorage.wallpaperPath = "$rootPath/.ThemePlay/wallpaper/local/"
        WallpaperUtils.storageRoot = "$rootPath/.ThemePlay/"
        ThemeCommon.initialize(this)
        DisplayUtils.init(this)
        setContentView(R.layout.kk_store_tab_host)
        viewPager = findViewById(R.id.store_pager)

        val latestView = WallpaperLatestView(this, null as AttributeSet?).also { it.onCreate() }
        pages.add(latestView)
        tabAdapter = ViewPagerAdapter(pages)
        viewPager!!.adapter = tabAdapter

        StoreLiveData.wallpaperConfigUpdated.observe(this) { latestView.update() }
        val viewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)
        val currentVersion = PreferenceManager.getDefaultSharedPreferences(this)
            .getInt(WpaperConfigService.CONFIG_VERSION, 0)
        scope.launch { viewModel.fetchWallpaperConfig(this@KKStoreTabHostActivity, currentVersion) }
    }

    override fun onStart() {
        super.onStart()
        for (page in pages) (page as TabView).onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        for (page in pages) (page as TabView).onDestroy()
    }
}
