package com.welrovan.theme.store

import app.theme.paths.WallpaperUtils
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.welrovan.plauncher.R
import com.welrovan.theme.ThemeCommon
import display.DisplayUtils
import storage.WallpaperStorage
import themestore.ThemeStoreFragment
import themestore.WallpaperStoreFragment

/**
 * Host of the theme and wallpaper stores, started by component name with EXTRA_TAB_STRING
 * ("WALLPAPER" opens the wallpaper store). It holds the storage root of the stores' downloads.
 * Its pages are the store fragments, ThemeStoreFragment as "f0" and WallpaperStoreFragment as "f1";
 * EXTRA_TAB_STRING "MINE_THEME" or "MINE_WALLPAPER" shows the user's own themes or wallpapers instead,
 * "LOCAL_WALLPAPER" the local wallpapers page (WallpaperLocalView), which gets the results of what it starts.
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
    var viewPager: ViewPager2? = null
    @JvmField
    var tabAdapter: FragmentStateAdapter? = null
    @JvmField
    var minePage: TabView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootPath = (getExternalFilesDir(null) ?: filesDir).path
        baseDir = rootPath
        WallpaperStorage.wallpaperPath = "$rootPath/.ThemePlay/wallpaper/local/"
        WallpaperUtils.storageRoot = "$rootPath/.ThemePlay/"
        ThemeCommon.initialize(this)
        DisplayUtils.init(this)
        val tab = intent.getStringExtra("EXTRA_TAB_STRING")
        if (tab == "MINE_THEME" || tab == "MINE_WALLPAPER" || tab == "LOCAL_WALLPAPER") {
            minePage = when (tab) {
                "MINE_THEME" -> MineThemeView(this, null)
                "MINE_WALLPAPER" -> MineWallpaperView(this, null)
                else -> WallpaperLocalView(this, null)
            }
            setContentView(minePage)
            minePage!!.onCreate()
            return
        }
        setContentView(R.layout.kk_store_tab_host)
        viewPager = findViewById(R.id.store_pager)
        tabAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ThemeStoreFragment() else WallpaperStoreFragment()
        }
        viewPager!!.adapter = tabAdapter
        if (intent.getStringExtra("EXTRA_TAB_STRING") == "WALLPAPER") viewPager!!.setCurrentItem(1, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        minePage?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        minePage?.onDestroy()
        super.onDestroy()
    }
}
