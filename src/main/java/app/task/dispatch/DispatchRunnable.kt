/*
 * Performs one of five jobs chosen by an integer tag: replaying a guide animation a limited number
 * of times, refreshing a playback progress bar and scheduling the next refresh, copying a name
 * from one content provider URI to a preview URI, or opening an image folder list. Cases 3 and 5
 * run the same query-then-update sequence and differ only in the URI names they build. Case 1
 * posts the activity's progressRunnable 300 ms later each time it runs, which keeps the progress
 * display ticking for as long as that runnable keeps being posted.
 */
package app.task.dispatch

import android.content.ContentValues
import android.text.TextUtils
import app.wallpaper.picker.ViewAnimationListener
import com.gallery.imageselector.ImageSelectorActivity
import com.midelor.launcherguide.GuideSetDefaultView
import com.tortadex.picmotion.PicMotionActivity
import app.iconback.IconBackStore
import app.provider.ContentUriFactory
import app.themes.TaskCallback

/**
 * Runs one of several jobs picked by _type. _obj must be the type that job casts to, or a
 * ClassCastException is thrown. Any type without its own case does nothing.
 */
class DispatchRunnable(val _obj: Any, val _type: Int) : Runnable {
    override fun run() {
        when (_type) {
            0 -> run {
                // remainingRepeats works as a countdown: each run starts the animator set once and
                // lowers the count by one, so a value of 2 gives two more starts, and at 0 nothing
                // happens. The count drops even when animatorSet is null.
                val guideView = (_obj as ViewAnimationListener).target as GuideSetDefaultView
                val i = guideView.remainingRepeats
                if (i != 0) {
                    val animatorSet = guideView.animatorSet
                    animatorSet?.start()
                    guideView.remainingRepeats = i - 1
                }
                return
            }
            1 -> run {
                _obj as PicMotionActivity
                val picMotionLayout = _obj.binding
                val playView = picMotionLayout.playView
                // Progress is recomputed only while the play view's state is 1; in any other state
                // the bar keeps its value, but the next tick is still scheduled below.
                if (playView.state == 1) {
                    val params = picMotionLayout.motionView.renderer.animator
                    val scale = params.scale
                    // Skips the first 0.2 of position, then scales and truncates: position 0.7
                    // with scale 1000 gives 0.5 × 1000 = 500, and any position up to 0.2 gives 0.
                    val progress = (Math.max(0.0f, params.position - 0.2f) * scale).toInt()

                    // Clamped to 0..duration.
                    playView.progress = Math.max(Math.min(playView.duration, progress), 0)
                    playView.invalidate()
                }
                // Posted whether or not the progress changed.
                _obj.handler.postDelayed(_obj.progressRunnable, 300L)
                return
            }
            3 -> run {
                _obj as IconBackStore
                // With no authority no URI is built, and the job does nothing.
                if ((_obj.gridMetadata.c as ContentUriFactory).authority != null) {
                    val contentResolver = _obj.resolver
                    // Only column 0 of the first row is read; a null cursor or zero rows leaves
                    // the preview untouched.
                    val c = contentResolver.query((_obj.gridMetadata.c as ContentUriFactory).buildUri("icon_decorator_name"), null, null, null, null)
                    if (c != null) {

                        if (c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                val nameIndex = 0
                                val name = c.getString(nameIndex)
                                // A null or empty name is not written, so the preview URI keeps
                                // its previous value.
                                if (!TextUtils.isEmpty(name)) {
                                    val values = ContentValues()
                                    values.put("name", name)
                                    contentResolver.update(
                                        (_obj.gridMetadata.c as ContentUriFactory).buildUri("icon_decorator_name_preview"),
                                        values,
                                        null,
                                        null
                                    )
                                }
                            }
                        }

                        c.close()
                    }
                }
                return
            }
            4 -> run {
                _obj as TaskCallback
                val folders = (_obj.target as ImageSelectorActivity).folders
                // The emptiness check guards the folders[0] lookup below; with no folders, neither
                // the list nor a selection is shown.
                if (folders != null && !folders.isEmpty()) {
                    ImageSelectorActivity.showFolderList((_obj.target as ImageSelectorActivity))
                    val activity = _obj.target as ImageSelectorActivity
                    activity.selectFolder(activity.folders[0])
                }
                return
            }

            5 -> run {
                _obj as IconBackStore
                // Same sequence as case 3, reading icon_back_name and writing to
                // icon_back_name_preview.
                if ((_obj.gridMetadata.c as ContentUriFactory).authority != null) {
                    val contentResolver = _obj.resolver
                    val c = contentResolver.query(
                        (_obj.gridMetadata.c as ContentUriFactory).buildUri("icon_back_name"),
                        null,
                        null,
                        null,
                        null)


                    if (c != null) {
                        if (c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                val nameIndex = 0
                                val name = c.getString(nameIndex)
                                if (!TextUtils.isEmpty(name)) {
                                    val values = ContentValues()
                                    values.put("name", name)
                                    contentResolver.update(
                                        (_obj.gridMetadata.c as ContentUriFactory).buildUri("icon_back_name_preview"),
                                        values,
                                        null,
                                        null
                                    )
                                }
                            }
                        }

                        c.close()
                    }
                }
                return
            }
        }
    }
}
