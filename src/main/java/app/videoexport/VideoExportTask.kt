/*
 * Copies a time range of a video into a new MP4 without decoding it. A MediaExtractor reads the
 * samples of the source's audio and video tracks, and a MediaMuxer writes them with times shifted
 * so the output starts at the range start. The caller sets the public fields, then calls export().
 * export() blocks the calling thread and ends in onExportFinished or onExportFailed.
 */
package app.videoexport

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import app.callbacks.ActivityCallback
import app.videosize.ExportSize
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * Cuts the part startMs..endMs out of the video at inputPath (or uri, when set) and writes it to
 * outputPath as MP4, then tells listener. The samples are copied as they are: outputSize,
 * frameRate and outputMode are the settings a re-encoding renderer would use, and bridge holds
 * its frame-timing samples (a WallpaperBridge).
 */
class VideoExportTask(@JvmField val inputPath: String, @JvmField val outputPath: String) {
    @JvmField var frameRate = 0
    @JvmField var contentResolver: ContentResolver? = null
    @JvmField var context: Context? = null
    /**
     * Used only when context is also set; otherwise export opens inputPath.
     */
    @JvmField var uri: Uri? = null
    @JvmField var bridge: Any? = null
    @JvmField var outputMode = 0
    @JvmField var outputSize: ExportSize? = null
    @JvmField var startMs = 0L
    @JvmField var endMs = 0L
    @JvmField var listener: ActivityCallback? = null
    @JvmField var executor: Executor? = null

    @SuppressLint("WrongConstant")
    fun export() {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            val source = uri
            val ctx = context
            if (source != null && ctx != null) extractor.setDataSource(ctx, source, null) else extractor.setDataSource(inputPath)
            File(outputPath).parentFile?.mkdirs()
            val out = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = out
            // Maps each kept extractor track index to its muxer track index. Only audio and video
            // tracks are selected, so every sample read has an entry.
            val tracks = HashMap<Int, Int>()
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE that a kept track
            // declares, so that track's samples fit the buffer.
            var bufferSize = 1 shl 20
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (mime.startsWith("video/") || mime.startsWith("audio/")) {
                    extractor.selectTrack(i)
                    tracks[i] = out.addTrack(format)
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                    }
                }
            }
            out.start()
            val startUs = startMs * 1000
            val endUs = endMs * 1000
            // Starts at the sync sample at or before the range start so the copy can be decoded.
            // Samples before startUs are written at time 0; for example, with startMs 2000, a
            // keyframe at 1.8 s lands at 0.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val time = extractor.sampleTime
                // The first sample of any track that is past endUs ends the copy for all tracks.
                if (time > endUs) break
                info.set(0, size, maxOf(0L, time - startUs), extractor.sampleFlags)
                out.writeSampleData(tracks.getValue(extractor.sampleTrackIndex), buffer, info)
                extractor.advance()
            }
            out.stop()
            listener?.onExportFinished(outputPath)
        } catch (e: Exception) {
            File(outputPath).delete()
            listener?.onExportFailed(e)
        } finally {
            extractor.release()
            try {
                muxer?.release()
            } catch (ignored: Exception) {
            }
        }
    }
}
