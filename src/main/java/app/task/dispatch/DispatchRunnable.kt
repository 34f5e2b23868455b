package app.task.dispatch

import android.content.ContentValues
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.wallpaper.picker.ViewAnimationListener
import com.gallery.imageselector.ImageSelectorActivity
import com.midelor.launcherguide.GuideSetDefaultView
import com.tortadex.picmotion.PicMotionActivity
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner
import app.iconback.IconBackStore
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import app.provider.ContentUriFactory
import app.themes.TaskCallback
import tasklog.TaskLogger

/**
 * Runs one of several jobs picked by _type. _obj must be the type that job casts to, or a
 * ClassCastException is thrown. Any type without its own case runs the task runner loop.
 */
class DispatchRunnable(val _obj: Any, val _type: Int) : Runnable {
    override fun run() {
        when (_type) {
            0 -> run {
                val guideView = (_obj as ViewAnimationListener).target as GuideSetDefaultView
                val i = guideView.remainingRepeats
                // Each run plays the animation once and uses up one repeat. At 0 nothing more
                // starts.
                if (i != 0) {
                    val animatorSet = guideView.animatorSet
                    animatorSet?.start()
                    guideView.remainingRepeats = i - 1
                }
                return
            }
            1 -> run {
                _obj as PicMotionActivity
                val picMotionLayout = _obj.picMotionLayout
                val playView = picMotionLayout.playView
                if (playView.state == 1) {
                    val params = picMotionLayout.player.renderer.params
                    val scale = params.scale
                    // Progress skips the first 0.2 of position, then scales. Position 0.7 with
                    // scale 100 gives 50, and anything at or below 0.2 gives 0.
                    val progress = (Math.max(0.0f, params.position - 0.2f) * scale).toInt()

                    // Clamped to 0..maxProgress.
                    playView.progress = Math.max(Math.min(playView.maxProgress, progress), 0)
                    playView.invalidate()
                }
                // Reposts itself every 300 ms whether or not the view is playing, so the updates
                // keep running as a loop.
                _obj.handler.postDelayed(_obj.progressRunnable, 300L)
                return
            }
            2 -> run {
                _obj as androidx.drawerlayout.widget.b_2
                val i = _obj.b.o
                val isStartDrawer = _obj.a == Gravity.LEFT
                val drawerLayout: DrawerLayout = _obj.d
                val drawerView: View? = if (isStartDrawer) {
                    drawerLayout.d(Gravity.LEFT)
                } else {
                    drawerLayout.d(Gravity.RIGHT)
                }
                // The target left edge leaves i pixels visible. A 300 px start drawer with i = 20
                // goes to -280, and an end drawer goes to width - 20.
                val childLeft = if (isStartDrawer) {
                    (drawerView?.width?.times(-1) ?: 0) + i
                } else {
                    drawerLayout.width - i
                }
                drawerView?.run {
                    // Only moves a drawer that shows less than the target; it never pulls one
                    // back.
                    if ((isStartDrawer && this.left < childLeft) || (!isStartDrawer && this.left > childLeft)) {
                        if (drawerLayout.g(this) == 0) {
                            val lp: DrawerLayout.LayoutParams = layoutParams as DrawerLayout.LayoutParams
                            _obj.b.v(this, childLeft, this.top)
                            lp.c = true
                            drawerLayout.invalidate()
                            // Gravity.LEFT is 3 and Gravity.RIGHT is 5, so this picks the drawer
                            // on the other side.
                            val gravity = if (_obj.a == 3) {
                                5
                            } else {
                                3
                            }
                            drawerLayout.d(gravity)?.run {
                                drawerLayout.b(this, true)
                            }
                            // Cancel touch handling in all children once
                            if (!drawerLayout.r) {
                                val now: Long = SystemClock.uptimeMillis()
                                // One cancel event is shared by all children, then recycled back
                                // to the MotionEvent pool.
                                val cancelEvent: MotionEvent? =
                                    MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                                val childCount = drawerLayout.childCount
                                for (childIndex in 0 until childCount) {
                                    (drawerLayout.getChildAt(childIndex) as View).dispatchTouchEvent(cancelEvent)
                                }
                                cancelEvent?.recycle()
                                // Set after dispatch so later runs don't send the cancel again.
                                drawerLayout.r = true
                            }
                        }
                    }
                }
                return
            }
            3 -> run {
                _obj as IconBackStore
                if ((_obj.gridMetadata.c as ContentUriFactory).authority != null) {
                    val contentResolver = _obj.resolver
                    // Copies the first column of the first row to the preview entry. No rows or an
                    // empty name leaves the preview unchanged.
                    val c = contentResolver.query((_obj.gridMetadata.c as ContentUriFactory).buildUri("icon_decorator_name"), null, null, null, null)
                    if (c != null) {

                        if (c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                val nameIndex = 0
                                val name = c.getString(nameIndex)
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
                // Guarded so folders[0] is never read from an empty list.
                if (folders != null && !folders.isEmpty()) {
                    ImageSelectorActivity.showFolderList((_obj.target as ImageSelectorActivity))
                    val activity = _obj.target as ImageSelectorActivity
                    activity.selectFolder(activity.folders[0])
                }
                return
            }

            5 -> run {
                _obj as IconBackStore
                if ((_obj.gridMetadata.c as ContentUriFactory).authority != null) {
                    val contentResolver = _obj.resolver
                    // Same as the icon decorator case, but for the icon back name and its preview
                    // entry.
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
            else -> {
                while (true) {
                    val runner = _obj as TaskRunner
                    // Waits for the next task under the runner's lock. A null result ends this
                    // thread's loop.
                    val task: Task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return
                    val queue = task.queue!!
                    val loggable: Boolean = TaskRunner.logger.isLoggable(Level.FINE)
                    // Only set when logging is on and only read under the same check, so -1 never
                    // ends up in a duration.
                    var startNs: Long = -1L
                    if (loggable) {
                        startNs = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    }

                    try {
                        TaskRunner.runTask(runner, task)
                    } catch (e: Throwable) {
                        // Keep the runner alive on another thread before rethrowing
                        try {
                            val taskThreadPoolExecutor = runner.backend.executor as ThreadPoolExecutor
                            // Hands this loop to another pool thread so queued tasks keep running,
                            // then rethrows so this thread still sees the failure.
                            taskThreadPoolExecutor.execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                val tookNs: Long = System.nanoTime() - startNs
                                // Runs in finally, so the failure is logged with its duration even
                                // though the rethrow leaves the loop.
                                TaskLogger.log(task, queue, "failed a run in ".plus(TaskLogger.formatDuration(tookNs)))
                            }
                        }
                    }
                    if (loggable) {
                        val tookNs: Long = System.nanoTime() - startNs
                        TaskLogger.log(task, queue, "finished run in ".plus(TaskLogger.formatDuration(tookNs)))
                    }
                }
            }
        }
    }
}
