/*
 * Gathers unrelated helpers: labels colors in HCT terms, keeps a timeout queue ordered by due
 * time, finds native libraries inside the app's APK files, and implements many single-method
 * interfaces with fixed or small results. The timeout pair shares the static state on Segment.
 * scheduleTimeout creates the queue head and a daemon watchdog on its first call, then inserts a
 * node. takeNextTimeout assumes that head exists, waits on the shared condition and unlinks the
 * first due node. findNativeLibrary and findLibraryAbis both walk getApkPaths, which lists the
 * base APK first.
 */
package app.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import androidx.appcompat.view.menu.y_2
import androidx.constraintlayout.widget.r_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.android.customization.model.color.z_2
import com.badlogic.gdx.assets.AssetErrorListener
import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.play_billing.zzhe
import com.welrovan.plauncher.R
import app.nav.RandomItemPicker
import app.liveeffect.util.LiveEffectUtils
import app.pool.ObjectFactory
import app.widget.pager.ShapeSelector
import app.imageoptions.ImageLoadListener
import app.imagemanager.LifecycleSource
import app.imagemanager.RequestBuilderFactory
import app.imagemanager.RequestTreeNode
import app.imagerequest.GlideRequestBuilder
import app.streams.BufferedSource
import app.streams.Buffer2
import app.streams.Segment
import app.streams.WatchdogThread
import app.holder.ContextHolder
import app.sources.SourceFactory
import app.text.StringUtils
import app.color.ColorSpace
import app.color.Hct
import app.colorsort.ColorSelector
import app.colorsort.HueSelector
import app.focus.FocusTarget
import app.fraction.FractionProvider
import app.scale.ScaleProvider
import app.layout.LayoutCallback
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Enumeration
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * Most overrides return a constant, a fresh object or a direct delegation. Only getHue reads
 * value.
 */
class ResourceUtils(val value: Int):y_2,androidx.preference.e_2,
    r_2,Transformer<Any, Any>,
    RequestBuilderFactory,com.bumptech.glide.b_2,AssetErrorListener,FocusTarget,FractionProvider,
    ObjectFactory<Any>,ScaleProvider,HueSelector,ColorSelector,LayoutCallback {
    /**
     * Fixes value at 23 whatever the arguments, so instances built this way take the hue branch of
     * getHue.
     */
    constructor(contextHolder: ContextHolder, shapeSelector: ShapeSelector) : this(23)


    companion object {
        @JvmField
        var shared: ResourceUtils? = null

        @JvmStatic
        fun buildColorReport(title: String, colors: ArrayList<Int>): String {
            // Puts one label on each line. An empty list gives an empty body, so the result is the
            // title followed by a lone newline.
            val body = colors.map { colorToLabel(it) }.joinToString("\n") { it }
            return "$title\n$body"
        }

        @JvmStatic
        fun colorToLabel(color: Int): String {
            // Hue and chroma come from Hct, while tone is computed below from the Y row of the
            // RGB-to-XYZ matrix.
            val hct = Hct.fromColor(color)
            val hValue = StringUtils.formatNumber(LiveEffectUtils.roundFloat(hct.hue).toString())
            val cValue = StringUtils.formatNumber(LiveEffectUtils.roundFloat(hct.chroma).toString())
            val luminance = ColorSpace.linearize(Color.red(color))
            val transforms = ColorSpace.rgbToXyz[1]
            // Y is the sum of the three linearized channels, each weighted by row 1 of rgbToXyz.
            val linear = luminance * transforms[0] +
                ColorSpace.linearize(Color.green(color)) * transforms[1] +
                ColorSpace.linearize(Color.blue(color)) * transforms[2]
            val safeLinear = linear.toFloat() / 100f
            // The lightness curve is linear below the threshold and a cube root above it. For
            // example, safeLinear 0.5 gives a cube root of 0.7937, and 116 × 0.7937 − 16 ≈ 76.07.
            val lStar = if (safeLinear <= 0.008856452f) {
                safeLinear * 903.2963f
            } else {
                116f * kotlin.math.cbrt(safeLinear.toDouble()).toFloat() - 16f
            }
            val tValue = StringUtils.formatNumber(LiveEffectUtils.roundFloat(lStar.toDouble()).toString())
            // Masking with 0xFFFFFF drops alpha: 0xFF00A0FF gives "a0ff", which is then fitted to
            // six characters and upper-cased.
            val hexColor = StringUtils.fitToLength(6, Integer.toHexString(color and 0xFFFFFF)).uppercase(Locale.ROOT)
            return "H${hValue}C${cValue}T$tValue = #$hexColor"
        }

        @JvmStatic
        fun Segment.scheduleTimeout(timeoutNanos: Long, hasDeadline: Boolean) {
            val lock: ReentrantLock = Segment.lock
            // The first call creates the sentinel head and starts the watchdog as a daemon, so
            // that thread does not keep the process alive.
            if (Segment.head == null) {
                Segment.head = Segment()
                val watchdog = WatchdogThread("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline the earlier one wins. With now 1000, timeout 500
            // and deadline 1200, min(500, 200) gives timeoutAt 1200. A zero timeout with no
            // deadline throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                timeoutAt = now + minOf(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                timeoutAt = deadlineNanoTime()
            }
            val remainingNanos = timeoutAt - now
            // Walk the queue, which is kept sorted by remaining time
            var node = Segment.head!!
            var next: Segment?
            while (true) {
                next = node.next
                // The strict less-than places a new node after existing nodes with equal remaining
                // time, so tied nodes keep insertion order.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                node = next
            }
            this.next = next
            node.next = this
            // Only a new front node changes how long the watchdog should wait, so the condition is
            // signalled only then.
            if (node === Segment.head) {
                Segment.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): Segment? {
            // Requires scheduleTimeout to have created head first; otherwise !! throws
            // NullPointerException.
            val node = Segment.head!!
            val target = node.next
            if (target == null) {
                val startNanos = System.nanoTime()
                // On an empty queue this waits up to idleTimeoutMillis. Head itself is returned
                // only if the queue is still empty and the whole idle period has passed; otherwise
                // null tells the caller to loop.
                Segment.condition.await(Segment.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (Segment.head!!.next == null && System.nanoTime() - startNanos >= Segment.idleTimeoutNanos) {
                    Segment.head
                } else null
            }
            val now = System.nanoTime()
            val waitNanos = target.timeoutAt - now
            // The earliest node is not yet due, so this waits out its remaining time and returns
            // null for the caller to check again.
            if (waitNanos > 0L) {
                SourceFactoryWait.await(waitNanos)
                return null
            }
            // The due node is unlinked from the front, detached from the rest of the queue, and
            // marked with state 2 before being returned.
            Segment.head!!.next = target.next
            target.next = null
            target.state = 2
            return target
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is a no-op. Only IOException from close is swallowed; any other exception
            // propagates.
            if (closeable == null) return
            try {
                closeable.close()
            } catch (e: IOException) {
            }
        }

        @JvmStatic
        fun findNativeLibrary(context: Context, supportedAbis: Array<String>, libraryName: String, logger: z_2): ZipLookupResult? {
            // Searches the base APK before the splits, and tries ABIs in the order given within
            // each APK, so the first listed ABI that exists wins.
            for (apkPath in getApkPaths(context)) {
                var zipFile: ZipFile? = null
                // Opening the APK may fail transiently, so it is tried several times
                for (attempt in 0 until 5) {
                    try {
                        // Mode 1 is ZipFile.OPEN_READ. If all five attempts fail, zipFile stays
                        // null and this APK is skipped.
                        zipFile = ZipFile(File(apkPath), 1)
                        break
                    } catch (e: IOException) {
                    }
                }
                zipFile?.let { openedZipFile ->
                    for (retry in 0 until 5) {
                        for (supportedAbi in supportedAbis) {
                            val sep = File.separatorChar
                            val entryPath = "lib$sep$supportedAbi$sep$libraryName"
                            z_2.g("Looking for %s in APK %s...", arrayOf<Any?>(entryPath, apkPath))
                            val entry = openedZipFile.getEntry(entryPath)
                            if (entry != null) {
                                // The result keeps the ZipFile open and nothing here closes it, so
                                // the receiver of the result must close it.
                                return ZipLookupResult(6, false).apply {
                                    this.zipFile = openedZipFile
                                    this.zipEntry = entry
                                }
                            }
                        }
                    }
                    // Reached only when no ABI matched, so the archive is closed before moving on
                    // to the next APK.
                    try {
                        openedZipFile.close()
                    } catch (e: IOException) {
                    }
                }
            }
            // Null when no APK holds the library for any of the given ABIs.
            return null
        }

        @JvmStatic
        fun String.openStringSource(autoClose: Boolean): BufferedSource {
            val charsets = SourceFactory.charsets
            val buffer = Buffer2()
            buffer.writeString(this)
            return SourceFactory.fromBuffer(buffer, autoClose)
        }

        @JvmStatic
        fun findLibraryAbis(context: Context, libraryName: String): Array<String> {
            // Captures the one path segment between lib/ and the library name, so
            // lib/arm64-v8a/libfoo.so yields arm64-v8a. The character class excludes the
            // separator, so deeper paths do not match.
            val regex = Pattern.compile("lib${File.separatorChar}([^\\${File.separatorChar}]*)${File.separatorChar}$libraryName")
            val abiSet = HashSet<String>()
            for (apkPath in getApkPaths(context)) {
                // An APK that cannot be opened is skipped, and the scan continues with the next
                // one.
                val zipFile = try {
                    ZipFile(File(apkPath), 1)
                } catch (e: IOException) {
                    continue
                }
                val entries: Enumeration<out ZipEntry> = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val matcher = regex.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        abiSet.add(matcher.group(1))
                    }
                }
                closeQuietly(zipFile)
            }
            // The set removes ABIs repeated across split APKs. The array follows HashSet iteration
            // order, not APK order.
            return abiSet.toTypedArray()
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String?> {
            // The base sourceDir goes first, then the split paths, so two splits give an array of
            // three.
            val appInfo = context.applicationInfo
            val abiProcessor = appInfo.splitSourceDirs
            return if (abiProcessor == null || abiProcessor.isEmpty()) {
                arrayOf(appInfo.sourceDir)
            } else {
                val apkPaths = arrayOfNulls<String>(abiProcessor.size + 1)
                apkPaths[0] = appInfo.sourceDir
                System.arraycopy(abiProcessor, 0, apkPaths, 1, abiProcessor.size)
                apkPaths
            }
        }
    }

    override fun getHue(hct: Hct): Double {
        // Value 25 returns chroma. Any other value returns the hue shifted by −50 degrees, with
        // negatives wrapped: hue 30 gives −20, and −20 % 360 + 360 = 340.
        return when (value) {
            25 -> hct.chroma
            else -> {
                val hue = hct.hue
                var distance = hue - 50.0
                if (distance < 0.0) {
                    distance = distance % 360.0 + 360.0
                } else {
                    if (distance >= 360.0) {
                        distance %= 360.0
                    }
                }
                distance
            }
        }
    }

    override fun apply(input: Any?): Any? {
        // Throws if input is null or not a zzhe.
        return (input as zzhe).zzc()
    }

    override fun createRequestBuilder(
        glideContext: com.bumptech.glide.c_2,
        lifecycle: LifecycleSource,
        requestManagerTree: RequestTreeNode,
        context: Context
    ): com.bumptech.glide.q_2 {
        return GlideRequestBuilder(glideContext, lifecycle, requestManagerTree, context)
    }

    /**
     * Always 1.0, whatever the point or rect.
     */
    override fun getScaleFactor(point: Point, rect: RectF): Float {
        return 1.0f
    }

    override fun build_2(): ImageLoadListener {
        return ImageLoadListener()
    }


    override fun focusView(view: View) {
        view.requestFocus()
    }


    /**
     * Returns a new empty ArrayList on each call.
     */
    override fun create(): Any {
        return ArrayList<Any>()
    }

    override fun d(preference: Preference?): CharSequence? {
        // Throws unless preference is an EditTextPreference. Null or empty text shows the not_set
        // string resource instead.
        val editTextPreference = preference as EditTextPreference
        return (if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.a.getString(R.string.not_set) else editTextPreference.text) as CharSequence?
    }

    override fun onCloseMenu(
        menu: androidx.appcompat.view.menu.n_2,
        allMenusAreClosing: Boolean
    ) {
    }

    /**
     * Returns false for every submenu.
     */
    override fun g(subMenu: androidx.appcompat.view.menu.n_2): Boolean {
        return false
    }

    override fun getDefaultFraction(): Float  = 0.5f

    /**
     * Double-checked lazy creation. The unlocked read serves the common case, and the second read
     * inside the lock stops two threads from both creating an instance.
     */
    fun getInstance(): RandomItemPicker  =
        RandomItemPicker.instance ?: synchronized(this) {
            RandomItemPicker.instance ?: RandomItemPicker().also { RandomItemPicker.instance = it }
        }



}
