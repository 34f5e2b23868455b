/*
 * Lets the user pick a clip range from one video. onCreate reads the source from the intent,
 * measures its duration and selects at most the first 30 s. Once the ClipContainer is laid out, a
 * background thread fills its frame strip. Range changes arrive from the container as fractions
 * and become clipStartMs and clipEndMs, which showRange prints. A content uri is read in
 * preference to the file path.
 */
package com.videoclip

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import app.clicks.MultiClickListener
import app.listeners2.CheckedChangeListener
import app.listeners2.ClipDragTouchListener
import app.listeners2.ClipHandleTouchListener
import com.welrovan.plauncher.R
import java.io.File
import java.util.Locale

/**
 * Trims a video for a video wallpaper: the clip range is picked on a [ClipContainer] (fractions of
 * the video's length), "fit screen" crops the export to the screen's aspect ratio, and the export
 * (app.clicks.MultiClickListener kind 1) writes the clip to [getOutputPath] behind the loading
 * views. The video comes as [EXTRA_URI] or [EXTRA_PATH].
 */
class VideoClipActivity : AppCompatActivity(), ClipContainer.Listener {
    /** The views of activity_video_clip that the code reaches. */
    class Binding(root: View) {
        /**
         * Each lookup is asserted non-null, so a layout missing any of these ids fails as soon as
         * Binding is built.
         */
        @JvmField val clipContainer: ClipContainer = root.findViewById(R.id.clip_container)!!
        @JvmField val positionMarker: View = root.findViewById(R.id.clip_position)!!
        @JvmField val fitScreen: CheckBox = root.findViewById(R.id.clip_fit_screen)!!
        @JvmField val rangeText: TextView = root.findViewById(R.id.clip_range)!!
        @JvmField val back: View = root.findViewById(R.id.clip_back)!!
        @JvmField val export: View = root.findViewById(R.id.clip_export)!!
        @JvmField val loadingMask: View = root.findViewById(R.id.loading_mask)!!
        @JvmField val loadingView: View = root.findViewById(R.id.loading_view)!!
    }

    @JvmField var videoUri: Uri? = null
    @JvmField var videoDurationMs = 0L
    @JvmField var clipStartMs = 0L
    @JvmField var clipEndMs = 0L
    @JvmField var fitScreen = false
    private lateinit var binding: Binding
    private var videoPath = ""
    /**
     * Lazy, so the timestamped name is fixed on first use and later getOutputPath calls return the
     * same file; filesDir is used when the external folder is unavailable.
     */
    private val clipFile by lazy {
        File(getExternalFilesDir("video") ?: filesDir, "clip_" + System.currentTimeMillis() + ".mp4").path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_clip)
        binding = Binding(findViewById(R.id.clip_root)!!)
        videoUri = intent.getParcelableExtra(EXTRA_URI)
        videoPath = intent.getStringExtra(EXTRA_PATH) ?: ""
        videoDurationMs = readDuration()
        // A 45 s video starts with 0 to 30 s selected, and a 12 s one with all of it; an
        // unreadable video gives 0.
        clipEndMs = minOf(videoDurationMs, MAX_CLIP_MS)
        val container = binding.clipContainer
        container.listener = this
        container.getLeftHandle().setOnTouchListener(ClipHandleTouchListener(container, 0))
        container.rightHandle.setOnTouchListener(ClipHandleTouchListener(container, 1))
        binding.positionMarker.setOnTouchListener(ClipDragTouchListener(container))
        binding.fitScreen.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        // The frame strip is sized from the container's width, which is only known after layout.
        container.doOnLayout { showFrames(container) }
        binding.back.setOnClickListener(MultiClickListener(this, 0))
        binding.export.setOnClickListener(MultiClickListener(this, 1))
        showRange()
    }

    /** Fills the frame strip: ten frames to the container's width, which shows up to 30 s of the video. */
    private fun showFrames(container: ClipContainer) {
        // Each frame covers a tenth of the span shown: 45 000 ms gives 3000 ms per frame and
        // ceil(45000 / 3000) = 15 frames. On a 1080 px container each frame is 108 px wide and the
        // strip is 1620 px long.
        val frameMs = minOf(videoDurationMs, MAX_CLIP_MS) / 10.0
        if (frameMs <= 0) return
        val count = Math.ceil(videoDurationMs / frameMs).toInt()
        container.thumbnailWidth = container.width / 10
        container.stripLength = (container.thumbnailWidth * videoDurationMs / frameMs).toFloat()
        // Null placeholders give the adapter all count items at once; each slot is then filled on
        // the UI thread, which refreshes only that item.
        repeat(count) { container.thumbnailPaths.add(null) }
        container.thumbnailList.adapter!!.notifyDataSetChanged()
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                setSource(retriever)
                for (i in 0 until count) {
                    // getFrameAtTime takes microseconds; a frame that cannot be read is skipped,
                    // and its slot stays null.
                    val frame = retriever.getFrameAtTime((i * frameMs * 1000).toLong()) ?: continue
                    val file = File(cacheDir, "clip_frame_$i.jpg")
                    file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    runOnUiThread {
                        container.thumbnailPaths[i] = file.path
                        container.thumbnailList.adapter!!.notifyItemChanged(i)
                    }
                }
            } catch (e: Exception) {
            } finally {
                // The retriever is released in every case, including an exception that quietly
                // ends the loop and leaves the later slots null.
                retriever.release()
            }
        }.start()
    }

    private fun setSource(retriever: MediaMetadataRetriever) {
        val uri = videoUri
        if (uri != null) retriever.setDataSource(this, uri) else retriever.setDataSource(videoPath)
    }

    private fun readDuration(): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            setSource(retriever)
            // Any failure or missing metadata gives 0, and with 0 showFrames returns without
            // building a strip.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    fun getBinding(): Binding = binding

    /** The video's file path, empty when it came as a content uri. */
    fun getVideoPath(): String = videoPath

    /** Where the clip is written (the app's external "video" folder). */
    fun getOutputPath(): String = clipFile

    fun dismissLoading() {
        binding.loadingMask.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    fun onFitScreenChanged(fit: Boolean) {
        binding.fitScreen.isChecked = fit
        showRange()
    }

    override fun onRangeChanged(start: Float, end: Float, done: Boolean) {
        // Fractions are scaled by the duration: 0.2 of 45 000 ms starts the clip at 9000 ms.
        clipStartMs = (start * videoDurationMs).toLong()
        clipEndMs = (end * videoDurationMs).toLong()
        showRange()
    }

    override fun onPositionChanged(position: Float, done: Boolean) {
    }

    private fun showRange() {
        // Locale.US keeps a dot as the decimal separator, as in "9.0 s - 27.0 s".
        binding.rangeText.text = String.format(Locale.US, "%.1f s - %.1f s", clipStartMs / 1000f, clipEndMs / 1000f)
    }

    companion object {
        const val EXTRA_URI = "video_uri"
        const val EXTRA_PATH = "video_path"
        private const val MAX_CLIP_MS = 30000L
    }
}
