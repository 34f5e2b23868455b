/*
 * Runs one of two deferred jobs chosen by an integer kind, with five untyped slots whose meaning
 * depends on that kind. Kind 0 snaps the workspace to a folder's screen and hands the folder, its
 * position and its cell layout to a follow-up runnable. Any other kind loads an image from a
 * content URI, optionally merges it with a background and saves it, then posts the result back for
 * display.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import com.welrovan.cmnwidgetsdk.ComposeWidgetView
import com.p.launcher.CellLayout
import com.p.launcher.FolderInfo
import com.p.launcher.Workspace
import com.p.launcher.folder.FolderIcon
import jalrovik.ui.UiUpdateRunnable
import app.liveeffect.util.BackgroundTaskRunner

class TaskRunnable(receiver: Any?, target: Any?, info: Any?, extra: Any?, view: Any?, type: Int) : Runnable {
    @JvmField val kind: Int = type
    @JvmField val receiver: Any? = receiver
    @JvmField val target: Any? = target
    @JvmField val info: Any? = info
    @JvmField val extra: Any? = extra
    @JvmField val view: Any? = view
    override fun run() {
         when (kind) {
             0 -> {
                 val i = FolderIcon.NUM_ITEMS_IN_PREVIEW
                 val folderIcon = receiver as FolderIcon
                 val folderInfoFinal = info as FolderInfo
                 val itemId = folderInfoFinal.screenId
                 val pos = extra as IntArray
                 val cl = view as CellLayout
                 val launcher = target as Workspace
                 // The follow-up runnable is passed to snapToScreenId together with the folder's
                 // screenId, so it is tied to that screen change.
                 val runnable = FolderSnapRunnable(folderIcon, folderInfoFinal, pos, cl, launcher, 0)
                 launcher.snapToScreenId(itemId, runnable)
             }
             else -> {
                 val widget = receiver as ComposeWidgetView
                 val uri = target as Uri
                 val identifier = extra as String
                 val targetImage = view as ImageView
                 val bg = info as Bitmap?
                 try {
                     // A null stream skips the whole block without any update, and use closes the
                     // stream even when decoding throws.
                     widget.context.contentResolver.openInputStream(uri)?.use { s ->
                         val original = BitmapFactory.decodeStream(s)
                         // Only with a background bitmap is the image combined and saved under the
                         // identifier; without one, the decoded bitmap is shown unsaved.
                         val result = if (bg != null) ComposeWidgetView.combineBitmap(original, bg).also {
                             widget.saveBitmap(identifier, it)
                         } else original
                         // View.post queues the display update onto the widget's UI thread.
                         widget.post(UiUpdateRunnable(8, targetImage, result))
                     }
                 } catch (t: Throwable) {
                     // Any Throwable from opening, decoding, combining or saving goes to the
                     // shared failure handler instead of propagating.
                     BackgroundTaskRunner.handleFailure(t)
                 }
             }
         }
    }
}
