/*
 * Performs deferred work that needs both a receiver and one payload, and also holds the wallpaper
 * stream caching used by id 16. Callers build the runnable with an id, a receiver and a payload,
 * then post it. Some branches forward the payload straight to a callback, while others do file or
 * view work inline. Two branches chain further work instead of finishing it here: id 19 posts a
 * UiUpdateRunnable back to the activity's UI thread, and the default branch posts a TaskRunnable
 * to the picker's scroll view.
 */
package app.iconpack

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.transition.TransitionTagIds
import callbacks.ListCallback
import callbacks.ResultCallback
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.galnerel.edit.studio.MainActivity
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.tortadex.BackgroundItem
import com.tortadex.edit.EditActivity
import com.tortadex.parallax.ParallaxItem
import com.tortadex.video.VideoFragmentItem
import com.p.launcher.allapps.AllAppsContainerView
import com.ralvoro.mesh3dparallax.parallax.Image3DMeshRender
import fileio.TextFiles
import handlers.PayloadHandler
import imaging.BitmapReceiver
import imaging.PointReceiver
import androidx.core.content.res.ResourcesCompat.FontCallback
import launchers.SingleSourceTaskLauncher
import meshdata.MeshUpdate
import parallaxres.ParallaxResource
import payloads.Payload
import resutil.ResourceInstaller
import app.iconpicker2.IconPickerFragment
import jalrovik.ui.UiUpdateRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Runs one of many small actions picked by actionId, casting target and argument to the types that
 * branch expects. A mismatched pair fails with ClassCastException only when run() executes. Any id
 * not listed falls to the last branch, which expects an IconPickerFragment.
 */
class MultiActionRunnable(@JvmField val actionId: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (this.actionId) {
            // The cast to ArrayList<IconOptionBase> is unchecked because of erasure, so a list
            // holding other element types is only caught later, when its elements are read.
            0 -> (target as TypedDispatcher).populateOptions((argument as ArrayList<IconOptionBase>))
            1 -> (target as ResultCallback).onError((argument as Exception?))
            // Both casts are nullable, so a null callback makes this a no-op and a null list is
            // handed over unchanged.
            2 -> (target as ListCallback?)?.populateOptions((argument as ArrayList<*>?))
            6 -> {
                val tagConfig = target as TransitionTagIds
                val array = argument as Array<View>?
                // Stamp the views with the current time, then clear the second tag
                if (tagConfig.p != -1) {
                    for (view in array!!) {
                        // System.nanoTime gives a monotonic stamp, which suits measuring elapsed
                        // time rather than reading the wall clock.
                        view.setTag(tagConfig.p, System.nanoTime())
                    }
                }
                if (tagConfig.q != -1) {
                    for (i in array!!.indices) {
                        array[i].setTag(tagConfig.q, null)
                    }
                }
            }
            // Erasure means the real key and value types of the listener and notification are not
            // checked by these casts.
            8 -> (target as RemovalListener<Any?, Any?>).onRemoval(argument as RemovalNotification<Any?, Any?>)
            13 -> {
                val allAppsContainerView = target as AllAppsContainerView
                // updateMostApps runs before the predicted list is set on mApps.
                allAppsContainerView.updateMostApps()
                allAppsContainerView.mApps.setPredictedApps((argument as ArrayList<*>?))
            }
            14 -> Image3DMeshRender.onMeshUpdate(target as Image3DMeshRender?, (argument as MeshUpdate?))
            // A null stream does not escape run(): the NPE from stream!! is caught inside
            // cacheWallpaper.
            16 -> cacheWallpaper(target as Context, argument as InputStream?)
            // Length 1 is Toast.LENGTH_LONG. The !! throws on a null exception before the toast is
            // built, while a null message is shown as the text null.
            17 -> Toast.makeText((target as MainActivity?), "创建失败：" + (argument as Exception?)!!.message, 1).show()
            18 -> (target as FontCallback).onFontRetrieved((argument as Typeface))
            19 -> {
                val editActivity = target as EditActivity
                val parallaxResource = argument as ParallaxResource
                // The resource is installed into a folder named after it under the external cache
                // dir, and that folder is then scanned.
                val cacheDir = File(editActivity.externalCacheDir, parallaxResource.folderName)
                ResourceInstaller.install(editActivity, parallaxResource, cacheDir)
                val parallaxItem = ParallaxItem()
                parallaxItem.dirPath = cacheDir.absolutePath
                // listFiles returns null when the folder is missing or unreadable; in that case no
                // item is added and no UI update is posted.
                val listFiles = cacheDir.listFiles()
                if (listFiles != null) {
                    val arrayList = ArrayList<String>()
                    var videoPath: String? = ""
                    val size = listFiles.size
                    for (i2 in 0 until size) {
                        val file = listFiles[i2]
                        // Each .png or .jpg becomes an image path, an .mp4 becomes the video path,
                        // and other files are skipped. With several .mp4 files the last one listed
                        // wins, and listing order is not guaranteed. Example: a.png, b.jpg, c.mp4
                        // and cfg.txt give images [a.png, b.jpg] and video c.mp4.
                        if (!file.name.endsWith(".png") && !file.name.endsWith(".jpg")) {
                            if (file.name.endsWith(".mp4")) {
                                videoPath = file.absolutePath
                            }
                        } else {
                            arrayList.add(file.absolutePath)
                        }
                    }
                    // The config text is read from cfg.txt in the same folder.
                    parallaxItem.config = TextFiles.readText(File(cacheDir, "cfg.txt").absolutePath)
                    parallaxItem.setImages(arrayList.toTypedArray<String>())
                    parallaxItem.basePath = cacheDir.absolutePath
                    val li = editActivity.items
                    // Both new items go to the front. The video item is inserted last, so when one
                    // exists it ends at index 0 and the parallax item at index 1.
                    li.add(0, parallaxItem)
                    if (!TextUtils.isEmpty(videoPath)) {
                        val videoFragmentItem = VideoFragmentItem()
                        videoFragmentItem.videoPath = videoPath
                        videoFragmentItem.isPreset = false
                        videoFragmentItem.isLocalVideo = true
                        li.add(0, videoFragmentItem)
                    }
                    var i3 = 0
                    // Only the first BackgroundItem found is removed, scanning from the front past
                    // the items just added; any later ones stay.
                    while (true) {
                        if (i3 >= li.size) {
                            break
                        } else if (li[i3] is BackgroundItem) {
                            li.remove(li[i3])
                            break
                        } else {
                            i3++
                        }
                    }
                    // hasChanges is set whenever the folder could be listed, even if it held no
                    // images.
                    editActivity.hasChanges = true
                    // A copy is posted, so later edits to items do not reach the UI update.
                    editActivity.runOnUiThread(UiUpdateRunnable(2, editActivity, ArrayList(li)))
                }
            }
            20 -> {
                val view2 = target as View
                val drawable = argument as Drawable?
                if (view2 is ImageView) {
                    view2.setImageDrawable(drawable)
                } else if (view2 is TextView) {
                    view2.setCompoundDrawablesWithIntrinsicBounds(view2.compoundDrawables[0], drawable, view2.compoundDrawables[2], view2.compoundDrawables[3])
                } else {
                    view2.setBackgroundDrawable(drawable)
                }
            }
            21 -> (target as PayloadHandler).handle((argument as Payload?))
            22 -> (target as BitmapReceiver).onBitmapReady((argument as Bitmap?))
            23 -> (target as PointReceiver).onPointReady((argument as Point?))
            // The source is used as the toast Context, and a null time string shows as the text
            // null through string concatenation.
            24 -> Toast.makeText((target as FeaturedArtSource), "Next update time: " + (argument as String?), 1).show()
            // Any exception from the cast or from setImageBitmap is swallowed, so this branch
            // never throws out of run().
            25 -> try {
                (target as ImageView).setImageBitmap((argument as Bitmap?))
            } catch (ignored: Exception) {
            }
            26 -> {
                val singleSourceTaskLauncher = target as SingleSourceTaskLauncher
                val arrayList2 = argument as ArrayList<*>?
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    singleSourceTaskLauncher.launch(arrayList2)
                }
            }
            else -> {
                // Ids with no branch land here: 3 to 5, 7, 9 to 12, 15, negatives and anything
                // above 26.
                val fragment2 = target as IconPickerFragment
                val bundle = argument as Bundle?
                if (bundle != null) {
                    // A null bundle does nothing. Otherwise the scroll position is restored on a
                    // later pass of the fragment's scroll view instead of running here.
                    fragment2.scrollView.post(TaskRunnable(18, fragment2, bundle))
                }
            }
        }
    }

    // Copies the stream into the wallpaper cache file, then rewinds the stream
    private fun cacheWallpaper(context: Context, stream: InputStream?) {
        // This is declared outside the try blocks so the final close can reach it after any
        // failure.
        var fileOutputStream: FileOutputStream? = null
        try {
            try {
                // getDir with mode 0, which is MODE_PRIVATE, returns a private directory and
                // creates it if needed, so the mkdirs check only covers a directory that still
                // does not exist.
                val directory = ContextWrapper(context).getDir("image", 0)
                val file = File(directory, "wallpaper_cache")
                if (!directory.exists() && !directory.mkdirs()) {
                    Log.e("x4.e", "创建缓存目录失败：" + directory.absolutePath)
                    return
                }
                // An existing cache file is deleted and recreated, so each call replaces the whole
                // file, and a failed delete is ignored.
                if (file.exists()) {
                    runCatching { file.delete() }
                }
                file.createNewFile()
                try {
                    fileOutputStream = FileOutputStream(file)
                    try {
                        // The stream is copied in 4096-byte chunks until read returns -1 at the
                        // end, writing only the count read each time.
                        val bArr = ByteArray(4096)
                        while (true) {
                            val read = stream!!.read(bArr)
                            if (read == -1) {
                                break
                            }
                            fileOutputStream.write(bArr, 0, read)
                        }
                        fileOutputStream.flush()
                        file.absolutePath
                    } catch (e: Exception) {
                        // On a copy failure, including a null stream, the error is logged and the
                        // partial file is deleted so no half-written cache remains.
                        Log.e("x4.e", "保存壁纸缓存失败", e)
                        file.delete()
                    }
                } catch (ignored: Exception) {
                }
            } catch (e: IOException) {
                Log.e("x4.e", "保存壁纸缓存失败", e)
            }
            // reset rewinds the stream to its last mark so the caller can read it again. It runs
            // whether or not the copy worked, and if the stream was never marked, the exception it
            // throws is swallowed by the outer catch.
            stream!!.reset()
        } catch (ignored: Throwable) {
        }
        // The early return after a failed mkdirs skips this close, but the output stream has not
        // been opened by that point.
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
