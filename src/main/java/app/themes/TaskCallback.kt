/*
 * Routes callbacks from many unrelated screens through one class. On each call, `target` is cast
 * to the type that method expects, and `kind` picks the branch in methods that several interfaces
 * share, such as onSuccess and onError. The work covers RGB swatch edits, sorting loaded color
 * options into lists, shape slider values, soft keyboard focus, WorkManager job ids, decoded
 * content-URI bitmaps, saving wallpapers, and hashing Int values into Glide cache keys. No state
 * is kept beyond `target` and `kind`, so an instance can only serve the methods whose casts match
 * its target; any other call throws ClassCastException.
 */
package app.themes

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.f1_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.callbacks2.ParamListener
import app.iconback.IconBackSectionPresenter
import app.iconeditor.ShapeBottomSheetFragment
import app.iconpicker.IconPickerModel
import app.liveeffect.util.LiveEffectUtils
import app.parcel.ColorSwatchHolder
import app.theme.paths.WallpaperUtils
import asset.AssetCallback
import asset.AssetCallbacks
import asset.ContentUriAsset
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorOptionsModel
import com.android.customization.model.color.ColorPresetOption
import com.android.customization.model.color.DefaultColorOption
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.welrovan.plauncher.R
import colorpicker.OnColorSelectedListener
import com.tortadex.rgbLight.RGBLightSettingActivity
import com.p.launcher.graphics.ZipDownloadTask
import database.SavedWallpaperDbHelper
import listeners.IconLoadCallback
import listeners.IconLoadListener
import colors.ColorUtils
import source.ByteArrayBitmapSource
import thumbnail.ThumbnailFactory
import utils.MathUtils
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

/**
 * `target` holds a different object for each use (a view, model, presenter, database, activity or
 * buffer), and every method reads it through an unchecked cast.
 */
class TaskCallback(var target: Any?, val kind: Int) :
    OnColorSelectedListener,
    MenuBuilder.Callback, IconLoadListener, IconLoadCallback, app.iconback.options.OptionCallback,
    app.callbacks2.ParamListener,
    AssetCallback,
    com.bumptech.glide.load.Option.CacheKeyUpdater<Any?> {

    // The flag only selects this overload; no target is set.
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    // Kind 14 backs the digest updater with a reusable 4-byte buffer.
    constructor(kind: Int) : this(
        when (kind) {
            // Four bytes hold exactly one Int for update(); every other kind gets an empty HashMap
            // as target.
            14 -> ByteBuffer.allocate(4)
            else -> HashMap<Any, Any>()
        },
        kind
    )


    /**
     * The swatch's drawable, the activity's colors array and the preview renderer are all updated
     * together, so the on-screen swatch and the rendered preview stay in step.
     */
    override fun onColorSelected(color: Int) {
        (target as ColorSwatchHolder).let {
            (it.swatchView as ImageView).setImageDrawable(ColorDrawable(color))
            (it.activity as RGBLightSettingActivity).colors[it.position] = color
            // Slot 0 is mirrored into the last slot, so a gradient that wraps around starts and
            // ends on the same color.
            if (it.position == 0) {
                (it.activity as RGBLightSettingActivity).colors[(it.activity as RGBLightSettingActivity).colors.size - 1] = color
            }
            (it.activity as RGBLightSettingActivity).previewView.getRenderer().setColors((it.activity as RGBLightSettingActivity).colors)
        }
    }

    override fun onColorOptionsLoaded(list: List<ColorOption>) {
        Objects.toString(list)
        var defaultOptions = ArrayList<ColorOption>()
        var presetOptions = ArrayList<ColorOption>()
        var customOptions = ArrayList<ColorOption>()

        (target as ColorOptionsModel).let {
            // The leading option goes first in whichever list the UI shows: the custom list when
            // custom colors load or grouping is on, otherwise the default list.
            if (it.context.resources.getBoolean(R.bool.load_custom_color) || it.customizeGroup) {
                customOptions.add(it.leadingOption)
            } else {
                defaultOptions.add(it.leadingOption)
            }
            // groupNames keeps tags in the order they are first seen, since HashMap order is not
            // stable. Tags [b, a, b] give names [b, a] with indexes [0, 1], and group b holds two
            // options.
            val groupFolderMap = HashMap<String, ArrayList<ColorOption>>()
            val groupNames = ArrayList<String>()
            for (option in list) {
                if (option is DefaultColorOption) {
                    defaultOptions.add(option)
                } else if (option is ColorPresetOption) {
                    presetOptions.add(option)
                } else if (option is ColorCustomOption) {
                    customOptions.add(option)
                    if (it.customizeGroup) {
                        val groupName = (option as ColorCustomOption).tag
                        if (groupNames.contains(groupName)) {
                            val colorOptions = groupFolderMap[groupName]
                            colorOptions!!.add(option)
                        } else {
                            val colorOptions = ArrayList<ColorOption>()
                            groupFolderMap[groupName] = colorOptions
                            colorOptions.add(option)
                            groupNames.add(groupName)
                        }
                    }
                }
            }
            if (it.customizeGroup) {
                for (i in 0 until groupNames.size) {
                    it.groupNames.add(groupNames[i])
                    it.groupIndexes.add(Integer.valueOf(i))
                }
                it.groupOptions.putAll(groupFolderMap)
                // The leading option is prepended to the first group only, so it appears once at
                // the head of the first tab.
                it.groupOptions[groupNames[0]]!!.add(0, it.leadingOption)
            }
            it.defaultOptions = defaultOptions
            it.presetOptions = presetOptions
            it.customOptions = customOptions

            customOptions.size
            it.activeOptions.clear()
            val activeOptions = it.activeOptions
            val defaultColorOptions = it.defaultOptions
            val presetColorOptions = it.presetOptions
            val customColorOptions = it.customOptions
            val activeColorOptions = ArrayList<ColorOption>()
            val context = it.context
            val colorsCount = ColorUtils.maxSelectable(context)
            // The flag is read and cleared in the same pass, and commit() writes it synchronously,
            // so the first-load branch below runs once per install.
            val preferences = context.getSharedPreferences("wallpaper", 0)
            val isFirstLoadColorSection =
                preferences.getBoolean("first_set_color_section", true)
            if (isFirstLoadColorSection) {
                preferences.edit()
                    .putBoolean("first_set_color_section", false)
                    .commit()
            }
            if (isFirstLoadColorSection
                && !context.resources.getBoolean(R.bool.load_custom_color)
                && !context.resources.getBoolean(R.bool.color_section_customize_group)
            ) {
                // Defaults then presets, with index 0 dropped. In this branch load_custom_color is
                // off, so that is normally the leading option when the default list is non-empty.
                // With colorsCount 3 and [lead, A, B, C, D], the pre-selection is A, B, C.
                val combinedList = ArrayList<ColorOption>(defaultColorOptions)
                combinedList.addAll(presetColorOptions)
                combinedList.removeAt(0)
                var index = 0
                while (index < colorsCount && index < combinedList.size) {
                    activeColorOptions.add(combinedList[index])
                    index++
                }
            }
            // Options matching the current color state are appended after any first-load picks, in
            // default, preset, custom order.
            val activeColorState = it.colorState
            for (option in defaultColorOptions) {
                if (option.isActive(activeColorState)) {
                    activeColorOptions.add(option)
                }
            }
            for (option in presetColorOptions) {
                if (option.isActive(activeColorState)) {
                    activeColorOptions.add(option)
                }
            }
            for (option in customColorOptions) {
                if (option.isActive(activeColorState)) {
                    activeColorOptions.add(option)
                }
            }
            // If nothing is active, one fallback is chosen from the same list the leading option
            // went into, or the first preset when there are no defaults.
            if (LiveEffectUtils.isCollectionEmpty(activeColorOptions)) {
                if (context.resources.getBoolean(R.bool.load_custom_color) || it.customizeGroup) {
                    activeColorOptions.add(customColorOptions[0])
                } else {
                    if (defaultColorOptions.isEmpty()) {
                        activeColorOptions.add(presetColorOptions[0])
                    } else {
                        activeColorOptions.add(defaultColorOptions[0])
                    }
                }
            }
            activeOptions.addAll(activeColorOptions)
            // The refresh is posted to the model's handler, so views are rebuilt on that handler's
            // thread after all lists are set.
            it.handler.post { it.refreshOptions() }
        }
    }

    override fun update(key: ByteArray, value: Any, messageDigest: MessageDigest) {
        // A null value adds nothing to the digest, not even the key.
        val intVal = value as Int? ?: return
        messageDigest.update(key)
        // The buffer is shared by every update on this instance, so resetting its position and
        // writing to it are done under its lock. The value 5 adds the big-endian bytes 00 00 00 05
        // after the key.
        val buffer = target as ByteBuffer?
        synchronized(buffer!!) {
            (buffer as Buffer).position(0)
            messageDigest.update(buffer.putInt(intVal).array())
        }
    }


    // horizon_dist / vertical_dist: offset centered on a value of 50
    // scale: at least 0.1
    // angle: rotation centered on a value of 180
    override fun setValue(type: String, value: Float) {
        (target as ShapeBottomSheetFragment).let {
            // Slider values 75 for horizon_dist and 270 for angle give dx 0.25 and rotation 90.
            // Unknown types change nothing.
            when (type) {
                "horizon_dist" -> it.background.offset.dx = (value - 50) / 100F
                "vertical_dist" -> it.background.offset.dy = (value - 50) / 100F
                "scale" -> it.background.size = MathUtils.clamp(value / 100, 0.1F)
                "angle" -> it.background.rotation = value - 180
            }
            it.background.toString()
        }
    }

    fun hideKeyboard() {
        // A null target makes this a no-op. Hiding by window token works whichever view currently
        // has focus.
        val view = target as View? ?: return
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    fun nextJobId(maxJobId:Int):Int {
        // Locking on the class object serialises allocation across all instances, and the
        // transaction makes the read and the write of the counter atomic.
        synchronized(TaskCallback::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.beginTransaction()
            val jobId = try {
                var id =
                    workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                if (id == null) {
                    id = 0
                }
                var returnVal = id.toInt()
                // The stored counter wraps from Int.MAX_VALUE to 0 instead of overflowing.
                val nextId = if (returnVal == Int.MAX_VALUE) 0 else (returnVal + 1)
                workDatabase
                    .preferenceDao()
                    .insertPreference(Preference("next_job_scheduler_id", nextId.toLong()))
                workDatabase.setTransactionSuccessful()
                returnVal
            } finally {
                workDatabase.endTransaction()
            }
            // With maxJobId 100 and a stored 101, 102 is written first, then replaced by 1, and 0
            // is returned; the next call then returns 1. This reset runs outside the transaction.
            return if (jobId in 0..maxJobId) {
                jobId
            } else {
                (target as WorkDatabase).preferenceDao().insertPreference(
                    Preference(
                        "next_job_scheduler_id",
                        1L
                    )
                )
                0
            }
        }
    }


    override fun onBitmapDecoded(bitmap: Bitmap?) {
        val taskHandle = this.target as f1_2
        // A failed decode is logged and delivered to the handle's callback as a null result, so
        // the caller is not left waiting.
        if (bitmap == null) {
            Log.e(
                "ContentUriAsset",
                "There was an error decoding the asset's full bitmap with content URI: ${(taskHandle.d as ContentUriAsset).uri}"
            )
            val callback = taskHandle.b as AssetCallback
            AssetCallbacks.deliverResult(callback, null)
        } else {
            // Post-processing of the decoded bitmap runs on the asset executor, keeping the decode
            // callback short.
            ContentUriAsset.executor.execute(
                ZipDownloadTask(
                    this,
                    taskHandle.b as AssetCallback,
                    bitmap,
                    taskHandle.c as Rect,
                    3
                )
            )
        }
    }

    override fun onError(throwable: Throwable?) {
        // Only kind 6 logs, and only when a throwable is present; every other kind ignores errors.
        when (kind) {
            6 -> if (throwable != null) {
                Log.e("ColorSectionController", "Error loading theme bundles", throwable)
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            7 -> {
                // The lightness check runs on the calling thread; only the host notification is
                // posted to the section view's thread. The host is read again inside the post, so
                // a host cleared in the meantime is skipped.
                if ((target as IconPickerModel).callbackHost != null) {
                    val isLightTheme =
                        WallpaperUtils.getInstance().getColorInfo(
                            (target as IconPickerModel).sectionView.context
                        ).isLight()
                    (target as IconPickerModel).sectionView.post {
                        (target as IconPickerModel).callbackHost?.onResume(isLightTheme)
                    }
                }
            }
            // The mask controller's save (BackgroundTask kind 1) has no host to refresh.
            10 -> {}
            else -> {
                // Every kind except 7 and 10 lands here and assumes an IconBackSectionPresenter
                // target.
                if ((target as IconBackSectionPresenter).optionsViewModel != null) {
                    val isLightTheme =
                        WallpaperUtils.getInstance().getColorInfo(
                            (target as IconBackSectionPresenter).sectionView.context
                        ).isLight()
                    (target as IconBackSectionPresenter).sectionView.post {
                        (target as IconBackSectionPresenter).optionsViewModel?.onResume(isLightTheme)
                    }
                }
            }
        }
    }

    override fun onMenuItemSelected(
        menu: MenuBuilder,
        item: MenuItem
    ): Boolean {
        // Returning false leaves every menu item unhandled by this callback.
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }


    /**
     * The thumbnail is made from the same bytes before anything is written, so the stored image
     * and its thumbnail always match.
     */
    fun saveWallpaper(wallpaper: ByteArray) {
        val src = ByteArrayBitmapSource(wallpaper)
        val thumbnail = ThumbnailFactory.createThumbnail(src, target as WallpaperPickerActivity, 0, true)
        (target as WallpaperPickerActivity).savedImages.apply {
            val dataLayer = (c as WallpaperPickerActivity).filesDir
            try {
                val wallpaperOutputFile =
                    File.createTempFile("wallpaper", "", dataLayer)
                val wallpaperFileStream =
                    (c as WallpaperPickerActivity).openFileOutput(
                        wallpaperOutputFile.name,
                        Context.MODE_PRIVATE
                    )
                wallpaperFileStream.use { it.write(wallpaper) }

                val thumbnailOutputFile =
                    File.createTempFile("wallpaperthumb", "", dataLayer)
                val thumbnailFileStream =
                    (c as WallpaperPickerActivity).openFileOutput(
                        thumbnailOutputFile.name,
                        Context.MODE_PRIVATE
                    )
                thumbnailFileStream.use {
                    // The thumbnail is stored as JPEG at quality 95, while the full wallpaper
                    // keeps its original bytes.
                    thumbnail.compress(
                        Bitmap.CompressFormat.JPEG, 95, it
                    )
                }

                val db = (b as SavedWallpaperDbHelper).writableDatabase
                val values = ContentValues()
                // Only bare file names are stored, so readers must resolve them against filesDir.
                values.put(
                    "image_thumbnail",
                    thumbnailOutputFile.name
                )
                values.put(
                    "image",
                    wallpaperOutputFile.name
                )
                db.insert("saved_wallpaper_images", null, values)
            } catch (ioe: IOException) {
                Log.e(
                    "SavedWallpaperImages",
                    "Failed writing images to storage $ioe"
                )
            }
        }
    }


    fun requestEditorFocus() {
        val view = target as View? ?: return
        var v: View?
        if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            v = view
        } else {
            v = view.rootView.findFocus()
        }
        // When nothing has focus, the window's content view is used as the target.
        if (v == null) v = view.rootView.findViewById(android.R.id.content)
        // showSoftInput is only requested for a view whose window has focus, and it is posted so
        // it runs after the focus change has been applied.
        if (v != null && v.hasWindowFocus()) {
            val focused: View = v
            focused.post {
                (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(focused, 0)
            }
        }
    }


}
