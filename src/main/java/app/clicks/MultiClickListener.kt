/*
 * Routes one click handler to one of fourteen actions, picked by kind, with target cast to the
 * type that kind expects. A mismatched pair throws ClassCastException only when the click happens.
 * Kinds 0 to 12 each have a branch, and every other value falls to the SetWallpaperDialog branch.
 * Most branches forward a single call or open a dialog or sheet on the target's fragment manager.
 * The video clip branch does the most work: it validates the clip range, works out the export size
 * and frame rate, then configures a VideoExportTask and submits it to a background executor.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.callbacks.ActivityCallback
import app.iconeditor.ColorEditBottomSheet
import app.iconeditor.ColorPickerDialogFragment
import app.iconeditor.DecorationConfigFragment
import app.iconeditor.IconPackSelectFragment
import app.iconeditor.LogoEditBottomSheet
import app.iconeditor.ShadowConfigFragment
import app.iconeditor.StrokeConfigFragment
import app.iconpicker2.IconPickerFragment
import app.iconpicker2.SetWallpaperDialog
import app.liveeffect.util.LiveEffectUtils
import app.render.config.WallpaperBridge
import iconmask.IconMaskSection
import app.tasks.TaskRunnable
import app.theme.paths.WallpaperUtils
import app.utils.ToastUtils
import app.videoexport.VideoExportTask
import app.videosize.ExportSize
import com.example.search.CardManager
import com.example.search.SearchActivity
import com.welrovan.plauncher.R
import com.midelor.ToolbarActivity
import com.p.launcher.allapps.AllAppsContainerView
import com.p.launcher.welcomeguide.ThemeSelectFragment
import com.videoclip.VideoClipActivity
import com.weather.widget.LiuDigtalClock
import jalrovik.ui.ColorPickCallback
import jalrovik.ui.ResultHandler
import java.util.Objects
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * target is untyped, and each kind value fixes the class it must be, so callers must build the
 * pair together, e.g. kind 1 with a VideoClipActivity.
 */
class MultiClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The clicked view is passed on only in kind 3; every other branch acts on target alone.
     */
    override fun onClick(view: View) {
        when (kind) {

            // ==================== FragmentActivity ====================
            0 -> {
                val activity = target as FragmentActivity
                activity.onBackPressed()
            }

            // ==================== VideoClipActivity ====================
            1 -> {
                val activity = target as VideoClipActivity

                // All five checks must pass: a positive duration, a start at or after 0, an end
                // within the video, and a clip length from 3000 to 30000, both inclusive. For
                // example, start 5000 and end 7000 fails because the clip is only 2000 long, and a
                // toast is shown instead of exporting.
                val validRange =
                    activity.videoDurationMs > 0L &&
                            activity.clipEndMs <= activity.videoDurationMs &&
                            activity.clipStartMs >= 0L &&
                            activity.clipEndMs <= activity.clipStartMs + 30000 &&
                            activity.clipEndMs >= activity.clipStartMs + 3000

                if (validRange) {

                    // The mask and spinner are shown before the size and frame-rate probing below,
                    // which runs synchronously on the click thread.
                    activity.getBinding().loadingMask.visibility = View.VISIBLE
                    activity.getBinding().loadingView.visibility = View.VISIBLE

                    val callback = WallpaperBridge(11)

                    var w = 0
                    var h = 0

                    // fitScreen is the field set by CheckedChangeListener kind 0; when it is
                    // false, the source video size is exported unchanged.
                    if (activity.fitScreen) {
                        // 按屏幕宽高比裁剪导出尺寸（宽高取偶数）
                        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display = wm.defaultDisplay
                        val outPoint = Point()
                        display.getRealSize(outPoint)

                        val path = activity.getVideoPath()
                        val videoSize =
                            ToastUtils.getVideoSize(activity, activity.videoUri, path)

                        val screenAsp =
                            outPoint.x / outPoint.y.toFloat()
                        val aspect =
                            videoSize.x / videoSize.y.toFloat()

                        w = videoSize.x
                        h = videoSize.y

                        // Only one side shrinks: a screen wider than the video cuts the height,
                        // and a narrower one cuts the width. E.g. a 1080x1920 video (0.5625) on a
                        // 1080x2400 screen (0.45) gives w = (1920 * 0.45).toInt() = 864, and h
                        // stays 1920.
                        if (screenAsp > aspect) {
                            h = (w / screenAsp).toInt()
                        } else if (screenAsp < aspect) {
                            w = (h * screenAsp).toInt()
                        }

                        if (w % 2 != 0) w--
                        if (h % 2 != 0) h--
                    } else {
                        val pt =
                            ToastUtils.getVideoSize(
                                activity,
                                activity.videoUri,
                                activity.getVideoPath()
                            )
                        w = pt.x
                        h = pt.y
                    }

                    var frameRate = 0
                    val path = activity.getVideoPath()
                    val uri = activity.videoUri

                    // 由视频时长和总帧数计算帧率
                    do {
                        // The do/while(false) block runs once. A break in the catch leaves it
                        // early with frameRate still 0, and finally still releases the retriever.
                        val retriever = MediaMetadataRetriever()
                        try {
                            // A content Uri takes precedence; the file path is used only when
                            // videoUri is null.
                            if (uri != null) {
                                retriever.setDataSource(activity, uri)
                            } else {
                                retriever.setDataSource(path)
                            }

                            // A missing metadata value makes !! throw, and the catch leaves
                            // frameRate at 0.
                            val duration =
                                retriever.extractMetadata(
                                    MediaMetadataRetriever.METADATA_KEY_DURATION
                                )!!.toLong()

                            val frame =
                                retriever.extractMetadata(
                                    MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT
                                )!!.toLong()

                            // duration / frame is Long division, so it is truncated before the
                            // float step: 10000 ms and 300 frames give 33, then 1000 / 33 = 30.3,
                            // which becomes 30. With more frames than milliseconds, the quotient
                            // is 0, the float result is Infinity, and toInt yields Int.MAX_VALUE.
                            // A frame count of 0 throws ArithmeticException, which is caught.
                            frameRate = (1000.0f / (duration / frame)).toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            break
                        } finally {
                            try {
                                retriever.release()
                            } catch (ignored: Exception) {}
                        }
                    } while (false)

                    activity.getVideoPath()
                    activity.getOutputPath()

                    // Clamps the rate to 24..60: the error value 0 becomes 24, and Int.MAX_VALUE
                    // becomes 60.
                    val framerate =
                        min(60, max(frameRate, 24))

                    // The task is configured entirely through properties before submission;
                    // outputSize comes from w and h above, and the window comes from the
                    // activity's clip start and end.
                    val task =
                        VideoExportTask(
                            activity.getVideoPath(),
                            activity.getOutputPath()
                        )

                    task.frameRate = framerate
                    task.contentResolver = activity.contentResolver
                    task.context = activity
                    task.uri = activity.videoUri
                    task.bridge = callback
                    Objects.toString(callback)
                    task.outputMode = 2
                    task.outputSize = ExportSize(w, h)
                    task.startMs = activity.clipStartMs
                    task.endMs = activity.clipEndMs
                    task.listener = ActivityCallback(activity, 13)

                    // The executor is created only if the task has none, and it is kept on the
                    // task. execute returns at once, and the export runs off the click thread with
                    // every property above already set.
                    if (task.executor == null) {
                        task.executor = Executors.newSingleThreadExecutor()
                    }
                    task.executor!!.execute(TaskRunnable(task, 1))
                } else {
                    val msg =
                        activity.getString(
                            R.string.toast_time_not_correct
                        )
                    WallpaperUtils.showToast(activity, msg)
                }
            }

            // ==================== AllAppsContainerView ====================
            2 -> {
                AllAppsContainerView.handleClick(target as AllAppsContainerView)
            }

            // ==================== LiuDigtalClock ====================
            3 -> {
                LiuDigtalClock.handleClockClick(target as LiuDigtalClock, view)
            }

            // ==================== SearchActivity ====================
            4 -> {
                // The current card list goes in as an ArrayList extra under "list"; request code 1
                // lets the activity's result handling tell this launch apart.
                val activity = target as SearchActivity
                val intent =
                    Intent(activity, CardManager::class.java)
                intent.putStringArrayListExtra(
                    "list",
                    activity.cardList
                )
                activity.startActivityForResult(intent, 1)
            }

            // ==================== DecorationConfigFragment ====================
            5 -> {
                val fragment = target as DecorationConfigFragment

                // The picker edits decoration.fill starting at colour index 0, and changes return
                // through ColorPickCallback(fragment, 2). It is shown on the parent fragment
                // manager, whereas kinds 7 and 8 use the child manager.
                ColorPickerDialogFragment().apply {
                    colorInfo = fragment.decoration.fill
                    colorIndex = 0
                    onColorChangeListener =
                        ColorPickCallback(fragment, 2)
                }.show(
                    fragment.parentFragmentManager,
                    "ColorSelectFragment"
                )
            }

            // ==================== LogoEditBottomSheet ====================
            6 -> {
                val fragment = target as LogoEditBottomSheet

                // The pack picker gets ResultHandler(fragment, 1) as its helper, which ties it
                // back to this logo sheet.
                IconPackSelectFragment().apply {
                    helper = ResultHandler(fragment, 1)
                }.show(
                    fragment.parentFragmentManager,
                    "IconPackSelectFragment"
                )
            }

            // ==================== ShadowConfigFragment ====================
            7 -> {
                val fragment = target as ShadowConfigFragment

                // Kinds 7 and 8 open the same sheet under the same tag on the child fragment
                // manager. They differ only in the colour source: shadow.color here, and
                // stroke().fill in kind 8.
                ColorEditBottomSheet().apply {
                    colorInfo = fragment.shadow.color
                }.show(
                    fragment.childFragmentManager,
                    "ColorEditBottomSheetFragment"
                )
            }

            // ==================== StrokeConfigFragment ====================
            8 -> {
                val fragment = target as StrokeConfigFragment

                ColorEditBottomSheet().apply {
                    colorInfo = fragment.stroke().fill
                }.show(
                    fragment.childFragmentManager,
                    "ColorEditBottomSheetFragment"
                )
            }

            // ==================== ToolbarActivity ====================
            9 -> {
                (target as ToolbarActivity).onBackPressed()
            }

            // ==================== ThemeSelectFragment ====================
            10 -> {
                val fragment = target as ThemeSelectFragment
                // Only a toast is shown; this branch applies no theme.
                Toast.makeText(
                    fragment.activity,
                    fragment.resources.getString(
                        R.string.quick_set_theme_toast
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // ==================== IconMaskSection ====================
            11 -> {
                val section = target as IconMaskSection
                // The edit sheet opens only when the section has items. section.activity must be an
                // AppCompatActivity, or the cast throws.
                if (LiveEffectUtils.isCollectionNotEmpty(section.options)) {
                    IconPickerFragment.showIconEditSheet(
                        (section.activity as AppCompatActivity)
                            .supportFragmentManager,
                        0,
                        section.sheetData
                    )
                }
            }

            // ==================== IconPickerFragment ====================
            12 -> {
                (target as IconPickerFragment).applyIconSettings()
            }

            // ==================== SetWallpaperDialog (default) ====================
            else -> {
                // dismissHandled is set first, so it is already true while onOptionSelected and
                // dismiss run. This branch passes option 2, while ScreenClickListener's default
                // branch passes 0.
                val dialog = target as SetWallpaperDialog
                dialog.dismissHandled = true
                dialog.applyCallback.onOptionSelected(2)
                dialog.dismiss()
            }
        }
    }
}
