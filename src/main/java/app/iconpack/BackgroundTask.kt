/*
 * Runs one of several short jobs chosen by an integer type code, with `target` cast to whatever
 * object that job works on. `run` dispatches on `type`, and most branches either update views,
 * call a static helper on the target's class, or post follow-up work. The longer jobs parse a
 * theme catalogue from JSON and hand it to a view, save the first icon mask option through a
 * content provider, rebuild the color section's tabs and pages, reload favorites from a database,
 * and report download progress. `type` and `target` are fixed at construction, so each instance
 * always runs the same job on the same object.
 */
package app.iconpack

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import androidx.appcompat.app.TargetReceiver
import androidx.viewpager2.widget.ViewPager2

import com.android.customization.model.mask.IconMaskOption
import com.google.android.material.tabs.TabLayout
import com.ironsource.dn
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.welrovan.auto.wallpaper.render.DemoRenderController
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment
import com.welrovan.plauncher.R
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.theme.store.MineThemeView
import com.welrovan.theme.store.config.ThemeConfigService
import com.tortadex.edit.EditActivity
import com.p.ad.billing.PrimeActivityNew
import com.p.launcher.allapps.AllAppsContainerView
import com.p.launcher.databinding.ActivityPrimeS20Binding
import com.p.launcher.graphics.PreviewSurfaceRenderer
import com.p.launcher.util.WallpaperOffsetInterpolator
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader
import com.videoclip.VideoClipActivity
import com.weather.widget.WidgetWeatherActivity

import app.mask.IconMaskController
import jalrovik.ui.UiUpdateRunnable

import org.json.JSONException
import org.json.JSONObject

import java.io.File
import java.util.Collections
import java.util.Objects

import logging.AppLogger
import app.compat.ColorUtils
import app.liveeffect.util.LiveEffectUtils
import app.theme.paths.WallpaperUtils
import model.ThemeInfo
import app.customization.IconLoadListener
import app.widget.pager.ProgressUpdateRunnable
import app.widget.pager.WallpaperSetHolder
import app.themes.TaskCallback
import colorpicker.ColorSectionTask
import compare.MultiComparator
import db.FavoriteDatabase
import db.FavoriteEntry
import debug.DebugHelper
import download.DownloadRegistry
import download.ProgressEvent
import prime.PrimeAdapter
import app.provider.ContentUriFactory as SettingsUriBuilder

/**
 * `target` must be of the class the chosen `type` expects, or the cast in that branch throws
 * ClassCastException. Each branch returns after its work, so only one job runs per call.
 */
class BackgroundTask(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    /**
     * Builds the themes list for `target` as a MineThemeView from the `layer_themes` and `themes`
     * arrays of the config, keeping only themes whose file exists on disk. The list is sorted,
     * then posted to the view.
     */
    private fun loadMineThemes() {
        val view = target as MineThemeView
        val list = ArrayList<ThemeInfo>()
        var config: JSONObject? = null
        // If fetching or parsing the config fails, `config` stays null, nothing is parsed and the
        // list stays empty, so nothing is posted.
        try {
            val json = ThemeConfigService.getConfig()
            config = JSONObject(json)
        } catch (e: Exception) {
        }
        if (config != null) {
            // One try covers both arrays, so an exception on any item stops all further parsing
            // and skips the sort. Themes already added are still posted below.
            try {
                val layerThemes = config.optJSONArray("layer_themes")
                if (layerThemes != null && layerThemes.length() > 0) {
                    for (i in 0 until layerThemes.length()) {
                        val item = layerThemes.optJSONObject(i)
                        val theme = ThemeInfo()
                        val widePreviews = theme.widePreviews
                        theme.name = item.optString("theme_name")
                        theme.path = WallpaperUtils.themeDir
                        theme.id = item.optInt("theme_id")
                        theme.likes = item.optInt("theme_like")
                        theme.previews.clear()
                        val previews = item.optJSONArray("theme_preview")
                        if (previews != null) {
                            for (j in 0 until previews.length()) {
                                val url = previews.getString(j)
                                // Uri.encode leaves letters, digits and the listed characters as
                                // they are and percent-encodes the rest. A space becomes %20,
                                // while `:`, `/`, `?`, `&` and `=` keep the URL's structure.
                                // Leaving `%` alone keeps existing escapes from being encoded
                                // twice.
                                val encoded = Uri.encode(url, "-![.:/,%?&=]")
                                theme.previews.add(encoded)
                            }
                        }
                        val widePreviewArray = item.optJSONArray("theme_preview_9-19")
                        if (widePreviewArray != null) {
                            // Only this array clears the wide previews before filling them. The
                            // `themes` array below appends without clearing.
                            widePreviews.clear()
                            for (j in 0 until widePreviewArray.length()) {
                                val url = widePreviewArray.optString(j)
                                widePreviews.add(Uri.encode(url, "-![.:/,%?&=]"))
                            }
                        }
                        AppLogger.INSTANCE.log("\u6d4b\u8bd5")
                        theme.previews.size
                        DebugHelper.trace()
                        // Wide previews win for the cover. Otherwise a list of more than two
                        // previews uses the second one: with 3 previews the cover is previews[1],
                        // and with 1 or 2 it is previews[0]. With no previews the cover is left
                        // unset.
                        if (LiveEffectUtils.isCollectionNotEmpty(widePreviews)) {
                            theme.cover = widePreviews[0]
                        } else {
                            val themePreviews = theme.previews
                            if (themePreviews != null) {
                                if (themePreviews.size > 2) {
                                    theme.cover = theme.previews[1]
                                } else if (!theme.previews.isEmpty()) {
                                    theme.cover = theme.previews[0]
                                }
                            }
                        }
                        theme.categories.clear()
                        val categories = item.optJSONArray("category_name")
                        if (categories != null) {
                            for (j in 0 until categories.length()) {
                                theme.categories.add(categories.optString(j))
                            }
                        }
                        // The first category name becomes the theme's main category. If there are
                        // none, `category` is left unchanged.
                        if (LiveEffectUtils.isCollectionNotEmpty(theme.categories)) {
                            theme.category = theme.categories[0]
                        }
                        val zipUrl = item.optString("zip_url")
                        theme.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]")
                        theme.isOnline = true
                        theme.packageName = "com.welrovan.theme." + theme.name
                        // The applied flag is looked up by the built package name, not by id.
                        theme.applied = view.`checkIsApply$1`(theme.packageName)
                        // Strip the "com.welrovan.theme." prefix to get the theme's file name
                        val fileName = theme.packageName.substring(19)
                        // The theme is listed only if its file is found, first in the theme
                        // directory. If that file is missing, `path` is switched to the
                        // `.ThemePlay` folder on external storage and checked there, so `path`
                        // ends up naming whichever folder holds the file.
                        val file = File(theme.path + fileName)
                        if (file.exists()) {
                            theme.lastModified = file.lastModified()
                            list.add(theme)
                        } else {
                            // An exception while resolving external storage skips only this theme.
                            // The loop goes on.
                            try {
                                theme.path = Environment.getExternalStorageDirectory().absolutePath + "/.ThemePlay/"
                                val externalFile = File(theme.path + fileName)
                                if (externalFile.exists()) {
                                    theme.lastModified = externalFile.lastModified()
                                    list.add(theme)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                val themes = config.optJSONArray("themes")
                if (themes != null) {
                    for (i in 0 until themes.length()) {
                        val item = themes.optJSONObject(i)
                        val theme = ThemeInfo()
                        val widePreviews = theme.widePreviews
                        // Entries without `theme_version` default to 1. Only versions 1 and 2 (and
                        // any lower value) are read; higher versions are skipped without a trace.
                        val version = item.optInt("theme_version", 1)
                        if (version <= 2) {
                            theme.name = item.optString("theme_name")
                            theme.path = WallpaperUtils.themeDir
                            theme.id = item.optInt("theme_id")
                            theme.likes = item.optInt("theme_like")
                            theme.previews.clear()
                            val previews = item.optJSONArray("theme_preview")
                            if (previews != null) {
                                for (j in 0 until previews.length()) {
                                    val url = previews.getString(j)
                                    val encoded = Uri.encode(url, "-![.:/,%?&=]")
                                    theme.previews.add(encoded)
                                }
                            }
                            val widePreviewArray = item.optJSONArray("theme_preview_9-19")
                            if (widePreviewArray != null) {
                                for (j in 0 until widePreviewArray.length()) {
                                    val url = widePreviewArray.optString(j)
                                    widePreviews.add(Uri.encode(url, "-![.:/,%?&=]"))
                                }
                            }
                            // Here the cover is simply the first wide preview, else the first
                            // preview. There is no second-preview rule as in the layer themes.
                            if (LiveEffectUtils.isCollectionNotEmpty(widePreviews)) {
                                theme.cover = widePreviews[0]
                            } else if (LiveEffectUtils.isCollectionNotEmpty(theme.previews)) {
                                theme.cover = theme.previews[0]
                            }
                            theme.categories.clear()
                            val categories = item.optJSONArray("category_name")
                            if (categories != null) {
                                for (j in 0 until categories.length()) {
                                    theme.categories.add(categories.optString(j))
                                }
                            }
                            if (LiveEffectUtils.isCollectionNotEmpty(theme.categories)) {
                                theme.category = theme.categories[0]
                            }
                            val zipUrl = item.optString("zip_url")
                            theme.zipUrl = Uri.encode(zipUrl, "-![.:/,%?&=]")
                            theme.isOnline = true
                            theme.packageName = "com.welrovan.theme." + theme.name
                            theme.applied = view.`checkIsApply$1`(theme.packageName)
                            // The prefix "com.welrovan.theme." is 19 characters, so a name "Neon"
                            // gives packageName "com.welrovan.theme.Neon" and fileName "Neon".
                            val fileName = theme.packageName.substring(19)
                            val file = File(theme.path + fileName)
                            if (file.exists()) {
                                theme.lastModified = file.lastModified()
                                list.add(theme)
                            } else {
                                try {
                                    theme.path = Environment.getExternalStorageDirectory().absolutePath + "/.ThemePlay/"
                                    val externalFile = File(theme.path + fileName)
                                    if (externalFile.exists()) {
                                        theme.lastModified = externalFile.lastModified()
                                        list.add(theme)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
                // The order comes from MultiComparator with mode 4, applied to both groups
                // together.
                Collections.sort(list, MultiComparator(4))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // An empty list posts nothing, so the view keeps whatever data it had before.
        if (LiveEffectUtils.isCollectionNotEmpty(list)) {
            // The view's data list is locked only while the update is posted. UiUpdateRunnable
            // receives the freshly built list and runs later on the view's thread.
            synchronized(view.mThemeDataList) {
                view.post(UiUpdateRunnable(4, view, list))
            }
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                // A null listener ends the job with no effect. Otherwise it receives a list
                // holding exactly one default IconOptionBase.
                val listener = target as IconLoadListener?
                if (listener != null) {
                    val list = ArrayList<IconOptionBase>()
                    list.add(IconOptionBase())
                    listener.populateOptions(list)
                }
                return
            }
            1 -> {
                val controller = target as IconMaskController
                // Only the first mask option is saved, so `maskOptions` must not be empty.
                val option = controller.maskOptions[0] as IconMaskOption
                val callback = TaskCallback(controller, 10)
                val repository = controller.maskRepository
                val iconMaskName = option.iconMaskName
                val scale = option.scale
                val offsetX = option.offsetX
                val offsetY = option.offsetY
                val settings = repository.settingsAccess
                val values = ContentValues()
                val json = JSONObject()
                // JSONObject.put with a double throws JSONException for NaN or infinite values. A
                // NaN scale or offset would therefore surface here as a RuntimeException.
                try {
                    json.put("mask_name", iconMaskName)
                    // Scale and offsets are widened to double because that is the numeric type
                    // JSONObject.put stores.
                    json.put("mask_scale", scale.toDouble())
                    json.put("mask_offsetX", offsetX.toDouble())
                    json.put("mask_offsetY", offsetY.toDouble())
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
                // The whole mask setting is stored as one JSON string under the column `name`.
                values.put("name", json.toString())
                // The callback fires only when the update touches exactly one row. Zero or several
                // updated rows end the job without calling it.
                if ((settings.b as Context).contentResolver
                        .update((settings.c as SettingsUriBuilder).buildUri("icon_mask_name"), values, null, null) == 1
                ) {
                    callback.onSuccess()
                }
                return
            }
            2 -> {
                // Reports a failed clip: hides the loading indicator first, then shows the failure
                // toast.
                val activity = target as VideoClipActivity
                activity.dismissLoading()
                val message = activity.getString(R.string.toast_clip_fail)
                WallpaperUtils.showToast(activity, message)
                return
            }
            3 -> {
                val section = (target as ColorSectionTask).section as com.android.customization.model.color.ColorSectionState
                // Clears H and refreshes adapter g, then, unless F is set, builds the tabs and
                // picks the starting pages.
                section.H.clear()
                section.g.notifyDataSetChanged()
                if (!section.F) {
                    // With E set there are two tab layouts, q and r, each given its one tab only
                    // while empty. This keeps a re-run from adding duplicate tabs.
                    if (section.E) {
                        section.h.notifyDataSetChanged()
                        val wallpaperTabs: TabLayout? = section.q
                        if (wallpaperTabs != null && wallpaperTabs.tabCount == 0) {
                            val tabs = section.q
                            tabs.addTab(tabs.newTab().setText(R.string.wallpaper_color_tab), 0)
                        }
                        val presetTabs: TabLayout? = section.r
                        if (presetTabs != null && presetTabs.tabCount == 0) {
                            val tabs = section.r
                            tabs.addTab(tabs.newTab().setText(R.string.preset_color_tab), 0)
                        }
                        // When i_2 is empty, the first tab of q is disabled and pager m shows page
                        // 0. The early return also skips disabling swipes and the title update
                        // below.
                        if (section.i_2.isEmpty()) {
                            section.q.getTabAt(0)!!.view.isEnabled = false
                            section.m.setCurrentItem(0, false)
                            return
                        }
                        // Both pagers start on their first page.
                        section.m.setCurrentItem(0, false)
                        section.n.setCurrentItem(0, false)
                    } else {
                        val wallpaperTabs: TabLayout? = section.q
                        val hasCustomTabs = section.G
                        // With one tab layout, tabs are added only while q is empty. Custom tabs
                        // take their labels from b and their insert positions from a, index by
                        // index. Otherwise the two default tabs go to positions 0 and 1.
                        if (wallpaperTabs != null && wallpaperTabs.tabCount == 0) {
                            if (hasCustomTabs) {
                                val positions = section.a
                                for (i in 0 until positions.size) {
                                    val tabs = section.q
                                    tabs.addTab(
                                        tabs.newTab().setText(section.b[i] as CharSequence),
                                        positions[i] as Int
                                    )
                                    Objects.toString(positions[i])
                                }
                            } else {
                                val tabs = section.q
                                tabs.addTab(tabs.newTab().setText(R.string.wallpaper_color_tab), 0)
                                val moreTabs = section.q
                                moreTabs.addTab(moreTabs.newTab().setText(R.string.preset_color_tab), 1)
                            }
                        }
                        // With no custom tabs and i_2 empty, the first tab is disabled and the
                        // pager jumps to page 1, the preset tab. The early return again skips the
                        // steps after this block.
                        if (section.i_2.isEmpty() && !hasCustomTabs) {
                            section.q.getTabAt(0)!!.view.isEnabled = false
                            section.m.setCurrentItem(1, false)
                            return
                        }
                        val pager: ViewPager2 = section.m
                        val defaultPage = com.android.customization.model.color.DefaultPageSupplier(section)
                        // The page saved in v wins; otherwise DefaultPageSupplier supplies one only when v is
                        // empty.
                        pager.setCurrentItem(section.v.orElseGet(defaultPage), false)
                    }
                }
                val pager: ViewPager2 = section.m
                // Swiping is turned off, so pages change only through code or tabs.
                pager.isUserInputEnabled = false
                if (section.z != null) {
                    val context = section.l
                    // The title is rewritten only when the icon color mode is above 1. It is
                    // filled with the size of o and the maximum from the
                    // `icon_color_scheme_multi_size` resource.
                    if (ColorUtils.getIconColorMode(context) > 1) {
                        section.z.setText(
                            context.resources.getString(
                                R.string.icon_color_section_title_up_to,
                                Integer.valueOf(section.o.size),
                                Integer.valueOf(context.resources.getInteger(R.integer.icon_color_scheme_multi_size))
                            )
                        )
                    }
                }
                return
            }
            5 -> {
                val controller = target as DemoRenderController
                // Renders once right away with both flags false.
                controller.renderer.update(false, false)
                // After each render ActionRunnable 10 (renderer.setState(true, false)) is queued on
                // the controller's handler, to run 6000 ms later.
                controller.handler.postDelayed(ActionRunnable(controller, 10), 6000L)
                return
            }
            6 -> {
                // If the logo fragment is not in the layout, nothing happens.
                val fragment = (target as AboutActivity)
                    .supportFragmentManager.findFragmentById(R.id.animated_logo_fragment) as AnimatedMuzeiLogoFragment?
                if (fragment != null) {
                    val logoView = fragment.logoView
                    // The start time is set before `setState(1)` so the animation measures elapsed
                    // time from now. postInvalidateOnAnimation then asks for a redraw on the next
                    // frame.
                    logoView.startTime = System.currentTimeMillis()
                    logoView.setState(1)
                    logoView.postInvalidateOnAnimation()
                }
                return
            }
            7 -> {
                // Refreshes the sidebar container held in the receiver's `b` field.
                val holder = target as TargetReceiver
                (holder.b as SidebarContainerView).refresh()
                return
            }
            8 -> {
                // Here, and in the branches for types 12, 13, 15 and the default, the work is
                // handed to a static method on the target's own class, with the target as its
                // argument.
                PreviewSurfaceRenderer.loadPreview(target as PreviewSurfaceRenderer)
                return
            }
            9 -> {
                val favorites = target as FavoriteDatabase
                var cursor: Cursor? = null
                try {
                    // Reads every column of every row of the `favorite` table. If the query
                    // throws, `cursor` stays null and the entries are still cleared below, leaving
                    // the list empty.
                    cursor = favorites.dbHelper.readableDatabase.query("favorite", null, null, null, null, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Clearing and refilling happen under the list's own lock, so code locking the
                // same list never sees it half rebuilt.
                synchronized(favorites.entries) {
                    favorites.entries.clear()
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val idIndex = cursor.getColumnIndex("_id")
                            val componentIndex = cursor.getColumnIndex("componentname")
                            val packageIndex = cursor.getColumnIndex("package")
                            val installedIndex = cursor.getColumnIndex("installed")
                            val countIndex = cursor.getColumnIndex("count")
                            val lastAccessIndex = cursor.getColumnIndex("lastAccess")
                            val flattened = cursor.getString(componentIndex)
                            // Rows whose stored component string does not unflatten to a
                            // ComponentName are skipped.
                            val name = ComponentName.unflattenFromString(flattened)
                            if (name != null) {
                                val entry = FavoriteEntry(name)
                                entry.id = cursor.getInt(idIndex)
                                entry.componentName = ComponentName.unflattenFromString(flattened)
                                entry.packageName = cursor.getString(packageIndex)
                                entry.count = cursor.getInt(countIndex)
                                entry.installed = cursor.getLong(installedIndex)
                                entry.lastAccess = cursor.getLong(lastAccessIndex)
                                favorites.entries.add(entry)
                            }
                        } while (cursor.moveToNext())
                    }
                    // The cursor is closed inside the lock once every row is read. An exception on
                    // close is ignored.
                    if (cursor != null) {
                        try {
                            cursor.close()
                        } catch (e: Exception) {
                        }
                    }
                }
                // Listeners are notified after the lock is released. Each one must be an
                // AllAppsContainerView or the cast throws, and each gets both the recent-change
                // and install-change calls.
                for (listener in favorites.listeners) {
                    val view = listener as AllAppsContainerView
                    view.onRecentChange()
                    view.onAppInstallChange()
                }
                return
            }
            10 -> {
                val activity = target as WidgetWeatherActivity
                // The value 4 is View.INVISIBLE, so the progress view keeps its space while
                // hidden. Weather data is reloaded afterwards.
                activity.progressView.setVisibility(4)
                activity.refreshWeather()
                return
            }
            11 -> {
                (target as EditActivity).loadingView.setVisibility(8)
                return
            }
            12 -> {
                WallpaperOffsetInterpolator.updateOffset(target as WallpaperOffsetInterpolator)
                return
            }
            13 -> {
                LevelPlayNativeAd.c(target as LevelPlayNativeAd)
                return
            }
            14 -> {
                loadMineThemes()
                return
            }
            15 -> {
                TestSuiteActivity.d(target as TestSuiteActivity)
                return
            }
            16 -> {
                val activity = target as PrimeActivityNew
                val binding: ActivityPrimeS20Binding = activity.binding
                // Each run installs a new PrimeAdapter, replacing any adapter set before.
                val adapter = PrimeAdapter(activity)
                binding.recyclerView.adapter = adapter
                return
            }
            17 -> {
                val event = target as ProgressEvent
                val request = event.request
                val bytesRead = event.bytesRead
                // The total comes from the request body's declared length, not from the response.
                val total = request.body.contentLength()
                val url = request.url
                var listener: WallpaperSetHolder? = null
                // The progress listener is looked up by request URL in the shared registry. An
                // empty URL or registry leaves it null, and the event is dropped.
                if (!TextUtils.isEmpty(url)) {
                    val listeners = DownloadRegistry.listeners
                    if (listeners != null && listeners.size != 0) {
                        val found = listeners[url] as WallpaperSetHolder?
                        if (found != null) {
                            listener = found
                        }
                    }
                }
                if (listener != null) {
                    // The float division gives whole percents: 512 bytes read of 2048 is 0.25 ×
                    // 100, so 25. A total of 0 with bytes read gives Infinity, which toInt turns
                    // into Int.MAX_VALUE, so the download counts as done.
                    val percent = (bytesRead * 1.0f / total * 100.0f).toInt()
                    val done = percent >= 100
                    val update = ProgressUpdateRunnable(listener, percent)
                    // The update runs on the listener activity's UI thread, because this job may
                    // run on another thread.
                    listener.activity.runOnUiThread(update)
                    // At 100 percent or more the URL's listener is removed, so later events for
                    // that URL find no listener and are ignored.
                    if (done) {
                        if (!TextUtils.isEmpty(url)) {
                            DownloadRegistry.listeners.remove(url)
                        }
                    }
                }
                return
            }
            else -> {
                // Type 4, and any type not matched above, lands here and must pass a `dn` as the
                // target.
                InterstitialAdLoader.b(target as dn)
                return
            }
        }
    }
}
