/*
 * Mode-indexed Runnable that casts receiver and param1 to whatever types the chosen branch expects
 * and performs one step, so a mismatched pair throws ClassCastException. Most modes just push data
 * into views or sheets. Modes 5, 11 and 12 first do blocking work on the calling thread, either a
 * Glide download or a content provider query, and then post a follow-up runnable with the result
 * to the main looper. The last branch finishes a color card binding from a Bundle.
 */
package jalrovik.ui

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.f1_2
import androidx.appcompat.widget.JsonArrays
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.cache.MemoryErrorHandler
import app.decorator.IconDecoratorLoader
import app.iconback.IconBackStore
import app.iconpack.MultiActionRunnable
import app.iconpack.PreviewDownloadTask
import app.iconpicker2.ColorCardBinding
import app.image.BitmapResult
import layer.editor.LayerConfigSheet
import app.preview.PreviewSource
import app.preview.RemotePreviewSource
import app.provider.ContentUriFactory
import imaging.PointReceiver
import launchers.SingleSourceTaskLauncher
import app.settings.SettingModelAdapter
import app.state.WidgetThemeEvent
import app.widget.WidgetPrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galnerel.edit.studio.MainActivity
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.welrovan.theme.store.MineThemeView
import com.midelor.freestyle.FreeStyleSettingActivity
import com.tortadex.edit.EditActivity
import java.util.ArrayList

class UiUpdateRunnable(val mode:Int,
                       val receiver:Any?, val param1:Any?):Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                val receiver = receiver as MainActivity
                val iconBmp = param1 as Bitmap
                receiver.binding.iconPreview.setImageBitmap(iconBmp)
            }
            1 -> {
                val receiver = receiver as LayerConfigSheet
                val layer = param1 as View
                // The layer view's parent carries the CoordinatorLayout params, whose behavior
                // must be a BottomSheetBehavior or the cast fails.
                val parent = layer.getParent() as View
                val params = parent.getLayoutParams()
                params as CoordinatorLayout.LayoutParams
                receiver.behavior = (params.behavior as BottomSheetBehavior<View>)
                receiver.behavior?.addBottomSheetCallback(receiver.sheetCallback)
                // Sheet height and peek height both become half the screen, so a 2400 px display
                // gives 1200.
                params.height = receiver.resources.getDisplayMetrics().heightPixels / 2
                receiver.behavior?.setPeekHeight(receiver.resources.getDisplayMetrics().heightPixels / 2)
            }
            2 -> {
                val receiver = receiver as EditActivity
                val list = param1 as ArrayList<*>
                // Items are set before the loading flag is cleared.
                receiver.setItems(list)
                receiver.setLoading(false)
            }
            3 -> {
                val receiver = receiver as LevelPlayNativeAd
                val error = param1 as IronSourceError
                LevelPlayNativeAd.e(receiver, error)
            }
            4 -> {
                val receiver = receiver as MineThemeView
                val objs = param1 as ArrayList<*>
                MineThemeView.updateThemes(receiver, objs)
            }
            5 -> {
                val r = receiver as PreviewSource
                if (r is RemotePreviewSource) {
                    // Only remote sources without a bitmap are fetched; a cached bitmap or a local
                    // source skips straight to sizing.
                    if (r.bitmap == null) {
                        // Load the preview bitmap synchronously on this worker thread
                        try {
                            // The request uses a 30000 ms HTTP timeout and shows an opaque white
                            // drawable (-1 as ARGB) on error.
                            val builder = com.bumptech.glide.Glide.with(r.context)
                                    .setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, 30000)).asBitmap().load(r.model)
                                    .apply(r.requestOptions.error(ColorDrawable(-1)))
                            val target = builder.submit()
                            // get() blocks until Glide finishes. If it throws, the trace is
                            // printed, the bitmap stays null, and sizing and posting still go
                            // ahead.
                            r.bitmap = target.get() as Bitmap
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
                val renderAttr = r.computeSize()
                // The size is computed here and delivered on the main thread, where param1 is
                // expected to be a PointReceiver.
                Handler(Looper.getMainLooper()).post(MultiActionRunnable(23, param1 as PointReceiver, renderAttr))
            }
            6 -> {
                val receiver = receiver as SettingModelAdapter
                val launcherbean = param1 as ArrayList<*>
                val target = receiver.target as FreeStyleSettingActivity
                // Clearing and refilling under the list's lock keeps anyone else synchronizing on
                // it from seeing a half-filled list. The adapter is notified only if both the
                // RecyclerView and its adapter exist.
                synchronized(target.dataList)  {
                    target.dataList.clear()
                    target.dataList.addAll(launcherbean)
                    if (target.recyclerView != null
                            && target.recyclerView.adapter != null) {
                        target.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                }
                // The loading view is hidden and the views are refreshed even when no adapter was
                // notified.
                target.loadingView.visibility = View.GONE
                target.refreshViews()
            }
            7 -> {
                val receiver = receiver as ImageView
                // Modes 7 and 8 differ only in whether the bitmap comes from a BitmapResult or is
                // passed directly.
                val r = param1 as BitmapResult
                receiver.setImageBitmap(r.bitmap)
            }
            8 -> {
                val receiver = receiver as ImageView
                val b = param1 as Bitmap
                receiver.setImageBitmap(b)
            }
            9 -> {
                val receiver = receiver as ComposeWidgetView
                val widgetThemeEvent = param1 as WidgetThemeEvent
                // Name and type are stored for this widget id before the theme is initialised from
                // the same name.
                WidgetPrefs.saveWidgetName(receiver.context, receiver.widgetId, widgetThemeEvent.value.widgetName)
                WidgetPrefs.saveWidgetType(receiver.context, receiver.widgetId, widgetThemeEvent.value.widgetType)
                //init theme
                receiver.initTheme(widgetThemeEvent.value.widgetName)
            }
            10 -> {
                val e = param1 as OutOfMemoryError
                (receiver as MemoryErrorHandler).onOutOfMemory(e)
            }
            11 -> {
                val receiver = (receiver as IconDecoratorLoader).store
                var list: ArrayList<String>? = null
                // Without an authority nothing is queried and null is posted. With one, the list
                // is cleared first, so a failed or empty query posts an empty list.
                if ((receiver.c as ContentUriFactory).authority != null) {
                    list = receiver.d as ArrayList<String>
                    list.clear()
                    try {
                        val cursor: Cursor? = (receiver.b as Context).contentResolver.query((receiver.c as ContentUriFactory).buildUri("icon_decorator_name"),
                            null, null, null, null)
                        if (cursor != null && cursor.count > 0) {
                            cursor.moveToFirst()
                            // Only the first column of the first row is read, and it is turned
                            // into strings via JsonArrays.toStringList.
                            val icon = cursor.getString(0)
                            list.addAll(JsonArrays.toStringList(icon))
                        }
                        cursor?.close()
                    } catch (e: Exception) {
                    }
                }
                Handler(Looper.getMainLooper()).post(MultiActionRunnable(26, param1 as SingleSourceTaskLauncher, list))
            }
            12 -> {
                val receiver = receiver as IconBackStore
                var list: ArrayList<String>? = null
                if ((receiver.gridMetadata.c as ContentUriFactory).authority != null) {
                    try {
                        val cursor: Cursor? = (receiver.gridMetadata.b as Context).contentResolver.query((receiver.gridMetadata.c as ContentUriFactory).buildUri("icon_back_name"),
                            null, null, null, null)
                        // The stored value is replaced only when a row comes back; otherwise, or
                        // if the query throws, the previous value is what gets posted.
                        if (cursor != null) {
                            if (cursor.count > 0) {
                                cursor.moveToFirst()
                                receiver.gridMetadata.d = f1_2.n(cursor.getString(0))
                            }
                            cursor.close()
                        }
                    } catch (e: Exception) {
                    }
                    list = receiver.gridMetadata.d as ArrayList<String>?
                }
                val runnable = param1 as com.google.android.datatransport.runtime.scheduling.jobscheduling.TargetParamListener
                // PreviewDownloadTask gets the store, param1 and the list, on the main thread.
                Handler(Looper.getMainLooper()).post(PreviewDownloadTask(receiver, runnable, list))
            }
            else -> {
                val receiver = receiver as com.google.android.datatransport.runtime.scheduling.jobscheduling.TargetParamListener
                val b = (receiver.target as ColorCardBinding)
                // The in-progress flag is cleared first, so it resets even when there is no data
                // or listener and the branch does nothing else.
                b.isBinding.set(false)
                val data = param1 as Bundle?
                if (data == null || b.listener == null) {
                } else {
                    // The callback Message comes from the Bundle. The view is looked up in
                    // VIEW_MAP by viewKey and bound only if present, and the callback is sent only
                    // when autoSend is set.
                    b.callbackMessage = data.getParcelable<Message>("callback")
                    val view = ColorCardBinding.VIEW_MAP.get(b.viewKey) as View?
                    if (view != null) {
                        b.bindView(view)
                    }
                    if (b.autoSend) {
                        b.sendCallback()
                    }
                }
            }
        }
    }
}
