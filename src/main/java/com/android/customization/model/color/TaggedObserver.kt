/*
 * Routes LiveData updates to many unrelated screens through one Observer class, where the integer
 * type picks the branch. Each branch casts target and value to the types it expects and then
 * reacts. Depending on the branch, it refreshes the color model, fills or dismisses the photo
 * import dialog, invalidates a menu or forwards a source selection. Other branches start the task
 * queue service, post runnables to handlers or views, re-attach a preview view or update the store
 * fragments. A mismatched type and target fails with a ClassCastException, and every type outside
 * 0 to 9 goes to the wallpaper store branch.
 */
package com.android.customization.model.color

import android.view.ViewGroup
import android.content.pm.ActivityInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.wallpaper.util.WallpaperColorWrap
import com.welrovan.auto.wallpaper.gallery.GalleryImportPhotosDialogFragment
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.auto.wallpaper.room.Artwork
import com.welrovan.auto.wallpaper.room.Source
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController
import com.welrovan.auto.wallpaper.sources.ChooseSourceFragment
import com.welrovan.auto.wallpaper.sources.SourceManager
import com.welrovan.auto.wallpaper.sync.TaskQueueService
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.midelor.freestyle.util.ShapeView
import com.midelor.manager.ThemeWidgetEvent
import app.wallpaper.picker.AppBarOffsetListener
import shape.AppInfoItem
import themestore.ThemeStoreFragment
import themestore.WallpaperStoreFragment
import app.iconpack.TaskRunnable
import jalrovik.ui.UiUpdateRunnable
import app.state.WidgetThemeEvent

class TaggedObserver(val target: Any, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
                // These casts check only the runtime class, and generic element types are
                // unchecked; nullable casts let null through, while types 6 and 7 use non-null
                // casts and throw on null.
                value as WallpaperColorWrap?
                target as ColorOptionsModel
                // The wallpaper color value itself is not read; the model is only flagged and
                // asked to refresh.
                target.dirty = true
                target.refreshOptions()
            }

            1 -> {
                value as List<ActivityInfo>?
                target as GalleryImportPhotosDialogFragment
                if (value != null && value.isNotEmpty()) {
                    // The fragment must be attached, because context!! throws when it is null.
                    val pm = target.context!!.packageManager
                    // Each activity's label is loaded through the package manager and replaces the
                    // adapter's contents in the same order.
                    val labels = value.map { activityInfo ->
                        activityInfo.loadLabel(pm)
                    }
                    target.labelAdapter.clear()
                    target.labelAdapter.addAll(labels)
                    target.labelAdapter.notifyDataSetChanged()
                } else {
                    // Nothing to list, so close the dialog.
                    target.dismiss()
                }
            }

            2 -> {
                value as List<*>?
                (target as GallerySettingsActivity).supportInvalidateOptionsMenu()
            }

            3 -> {
                value as Source?
                val source: Source? = value
                (target as ChooseSourceFragment)
                // A null source is passed on unchanged to onSourceSelected.
                target.onSourceSelected(source)
            }

            4 -> {
                value as Source?
                val source: Source? = value
                val manager = target as SourceManager
                // A null source skips the service start entirely.
                if (source != null) {
                    val componentName = source.componentName
                    // The shortened names below are computed but not used.
                    val packageName = componentName.packageName
                    if (packageName.length > 36) {
                        packageName.substring(packageName.length - 36)
                    }
                    val shortName = componentName.flattenToShortString()
                    val className = shortName.substring(shortName.indexOf('/') + 1)
                    if (className.length > 36) {
                        className.substring(className.length - 36)
                    }
                    val context = manager.context
                    context.startService(TaskQueueService.createIntent(context))
                }
            }

            5 -> {
                value as Artwork?
                val artwork: Artwork? = value
                val controller = target as ArtworkInfoShortcutController
                // The artwork, possibly null, goes to a TaskRunnable with code 15 posted on the
                // controller's handler, so the work runs on that handler's thread.
                controller.handler.post(TaskRunnable(15, controller, artwork))
            }

            6 -> {
                value as ArrayList<AppInfoItem>
                val apps: ArrayList<AppInfoItem> = value
                val shapeView: ShapeView = target as ShapeView
                // Copying into a new list keeps the view's items separate from the list held by
                // the LiveData.
                val items = ArrayList(apps)
                shapeView.items = items
                if (items.size > 0) {
                    // The icon widths are read but not used.
                    shapeView.items[0].icon.width
                    shapeView.items[0].icon.width
                }
                shapeView.refreshShapes()
            }

            7 -> {
                value as ThemeWidgetEvent
                val event = value
                // Only WidgetThemeEvent instances with a non-empty widget name reach the view;
                // other events fall out of the when with no effect.
                if (event is WidgetThemeEvent) {
                    val widgetEvent = event
                    if (widgetEvent.value.widgetName.isNotEmpty()) {
                        val view = target as ComposeWidgetView
                        view.post(UiUpdateRunnable(9, view, event))
                        return
                    }
                }
            }

            8 -> {
                value as Boolean?
                val listener = target as AppBarOffsetListener
                val previewView = listener.previewView
                val viewCache = listener.viewCache
                // The current wallpaper colors are read through a nested LiveData, and the cast
                // requires colorData to hold a MutableLiveData.
                val colorWrap = (listener.viewModel.colorData.value as MutableLiveData<*>).value as WallpaperColorWrap?
                // Remove the view and add it back at the same position.
                val parent = previewView.parent as ViewGroup
                // The index is taken before removal so the view returns to its original slot; the
                // cache is cleared while the view is detached.
                val index = parent.indexOfChild(previewView)
                parent.removeView(previewView)
                if (viewCache != null) {
                    viewCache.cachedValue = null
                }
                parent.addView(previewView, index)
            }

            9 -> {
                value as Unit?
                val fragment = target as ThemeStoreFragment
                // updating is set to true only for the duration of the update calls, and any child
                // view that is null is skipped.
                fragment.updating = true
                fragment.latestView?.update()
                fragment.categoryView?.update()
                fragment.updating = false
            }

            else -> {
                // Every type other than 0 to 9 ends here, and only the latest view is updated.
                value as Unit?
                val fragment = target as WallpaperStoreFragment
                fragment.updating = true
                fragment.latestView?.update()
                fragment.updating = false
            }
        }
    }
}
