/*
 * Collects static helpers for a launcher and theme store in the companion of an abstract class
 * whose abstract members are for subclasses to implement. The helpers cover HSL and luminance
 * colour maths, setting static and live wallpapers, reading JPEG EXIF rotation through a temporary
 * file, and key-event and PopupWindow compatibility before API 28 and API 23. They also cover an
 * AES round trip and small preference, file and toast helpers. Shared mutable state lives in
 * companion fields: a lazily built ComponentRegistry, the network monitor in networkState, the
 * current toast, and reflection caches with "checked" flags so each reflective lookup runs at most
 * once per process. Several live-wallpaper helpers write a path to shared preferences before any
 * preview starts, so the wallpaper service can read it.
 */
package app.theme.paths

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.PopupWindowCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.core.view.UnhandledKeyEventState

import com.android.customization.model.shadow.IconShadowOption
import com.google.gson.Gson
import com.welrovan.plauncher.R
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.welrovan.theme.store.livewallpaper.waterripple.WaterRippleWallpaperService
import com.tortadex.preview.PreviewActivity
import com.p.launcher.notification.NotificationListener
import com.p.launcher.setting.LauncherPrefs

import app.compat.IntPair
import app.nav.ChangeListener
import app.nav.IconDataSource
import app.nav.NetworkStateCallback
import app.resources.ShapeStyle

import registry.ComponentRegistry

import strings.StringUtils

import cache.WallpaperCache
import wallpaper.WallpaperTargetSetter
import math.MathUtils
import throwable.ThrowableHelper
import render.WindowRenderer
import platform.SdkVersion
import analytics.AnalyticsLogger

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Subclasses supply the abstract members; everything else is in the companion, exposed to Java as
 * static methods and fields through JvmStatic and JvmField.
 */
abstract class WallpaperUtils {

    abstract fun applyInputFilters(inputfilter: Array<InputFilter?>?): Array<InputFilter>
    abstract fun applyWindowInsets(
        windowInPadding: IntPair,
        windowInLayout: IntPair,
        window: Window,
        view: View,
        firstFlag: Boolean,
        secondFlag: Boolean
    )

    /**
     * The default does nothing, so subclasses override it only when they style the window.
     */
    open fun applyWindowStyle(window: Window) {}
    abstract fun getRenderer(): WindowRenderer
    abstract fun setBlurEnabled(setBlurEnabled: Boolean)
    abstract fun setTransparent(setTransparent: Boolean)
    abstract fun isPreviewEnabled(): Boolean
    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod

    companion object {
        /**
         * When true, startPrimeActivity returns false without trying to start anything.
         */
        @JvmField
        var billingDisabled = false
        const val defaultFlag = 0

        @JvmField
        var cachedString: String? = null

        /**
         * Returns false for null without calling StringUtils; otherwise the result is whatever
         * StringUtils.isValid decides.
         */
        @JvmStatic
        fun isNotBlank(str: String?): Boolean {
            return str != null && StringUtils.isValid(str)
        }

        /**
         * Checks each axis on its own, inclusive, so the test area is a square, not a circle:
         * (0,0) and (3,4) with tolerance 4 pass even though they are 5 apart.
         */
        @JvmStatic
        fun isWithinTolerance(x1: Float, y1: Float, x2: Float, y2: Float, tolerance: Float): Boolean {
            return Math.abs(x1 - x2) <= tolerance &&
                    Math.abs(y1 - y2) <= tolerance
        }

        /**
         * True only when the current live wallpaper is one of this app's services and its class
         * name equals serviceName exactly.
         */
        @JvmStatic
        fun isWallpaperServiceActive(context: Context, serviceName: String?): Boolean {
            // A static image wallpaper has no WallpaperInfo, so that case returns false.
            val wallpaperInfo =
                WallpaperManager.getInstance(context).wallpaperInfo ?: return false
            val packageName = wallpaperInfo.packageName
            val info = wallpaperInfo.serviceName
            return packageName == context.packageName && info == serviceName
        }

        @JvmStatic
        fun isNetworkCallbackEmpty(): Boolean {
            val state = networkState ?: return true
            return (state.networks as HashSet<*>).size > 0
        }

        /**
         * Character.isWhitespace rejects non-breaking spaces, which isSpaceChar accepts, so
         * checking both covers either kind.
         */
        @JvmStatic
        fun isWhitespaceOrSpace(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        /**
         * Returns an immutable one-element list; a null element is allowed.
         */
        @JvmStatic
        fun singletonListOf(e: Any?): List<Any?> {
            return Collections.singletonList(e)
        }

        /**
         * Public through JvmField, so code that writes it directly skips the lock used by the
         * getters.
         */
        @JvmField
        var defaultSharedInstance: ComponentRegistry? = null

        /**
         * May return null, unlike getInstance, because it never creates the registry; it uses the
         * same companion lock.
         */
        @JvmStatic
        @Synchronized
        fun getSharedInstance(): ComponentRegistry? {
            return defaultSharedInstance
        }

        // The shared registry, made on first use (callers use it without a null check).
        @JvmStatic
        @Synchronized
        fun getInstance(): ComponentRegistry = defaultSharedInstance ?: ComponentRegistry().also { defaultSharedInstance = it }

        /**
         * Same as getInstance, so it creates the registry on first call.
         */
        @JvmStatic
        fun getRegistry(): ComponentRegistry = getInstance()


        /**
         * Returns the wallpaper size: width twice the short display side, height the long side,
         * taken from the real size including system bars.
         */
        @JvmStatic
        fun getDisplaySizeForWallpaper(windowManager : WindowManager): PointF {
            val defaultDisplay = windowManager.getDefaultDisplay()
            val point = Point()
            defaultDisplay.getRealSize(point)
            // For a 1080x2340 display, maxWidth is 2340 and minWidth is 1080; since 2*min is
            // always at least min, desiredWidth is 2160, giving PointF(2160, 2340).
            val maxWidth = Math.max(point.x, point.y).toFloat()
            val minWidth = Math.min(point.x, point.y).toFloat()

            val desiredWidth = Math.max(2.0f * minWidth, minWidth).toInt()
            return PointF(desiredWidth.toFloat(), maxWidth)
        }

        /**
         * Returns true only when startActivity did not throw; any exception, such as no matching
         * activity, is printed and gives false.
         */
        @JvmStatic
        fun startPrimeActivity(activity: PreviewActivity): Boolean {
            if (billingDisabled) return false
            return try {
                val intent = Intent("com.x.live.billing.PrimeActivity")
                intent.setPackage(activity.packageName)
                intent.flags = 268435456
                activity.startActivity(intent)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Kotlin's % keeps the sign of the dividend, so negative input needs the +360 step: -30
         * gives 330 and 725 gives 5.
         */
        @JvmStatic
        fun normalizeDegrees(rotation: Float): Float {
            var hueDegrees = rotation % 360.0f
            if (hueDegrees < 0.0f) {
                hueDegrees += 360.0f
            }
            return hueDegrees
        }

        /**
         * Converts HSL, with hue in degrees and saturation and lightness in percent, to an opaque
         * ARGB int. Example: h=0, s=100, l=50 gives temp2=1 and temp1=0; red reads hueToRgb at
         * offset 120 (value 1, so 255), green at 0 (value 0), and blue at -120, which becomes 240
         * (value 0), so the result is rgb(255,0,0).
         */
        @JvmStatic
        fun hslToRgb(
            h: Float,
            s: Float,
            l: Float
        ): Int {
            val hue = normalizeDegrees(h)
            // Out-of-range saturation and lightness are clamped to 0..100 before scaling to 0..1,
            // so s=150 acts as 100.
            val saturation = MathUtils.clampFloat(s, 0.0f, 100.0f) / 100.0f
            val lightness = MathUtils.clampFloat(l, 0.0f, 100.0f) / 100.0f
            return if (saturation == 0.0f) {
                // Grayscale early exit — hue irrelevant
                val channel = (lightness * 255).toInt()
                Color.rgb(channel, channel, channel)
            } else {
                // At exactly l=0.5 the second formula is used; both formulas give the same value
                // there.
                val temp2 = if (lightness < 0.5f) {
                    lightness * (1 + saturation)
                } else {
                    (lightness + saturation) - (lightness * saturation)
                }
                val temp1 = 2 * lightness - temp2
                // Each channel samples the same curve shifted by 120 degrees; hueToRgb normalises
                // the shifted hue, so negative values such as hue-120 are fine.
                val rVal = hueToRgb(temp1, temp2, hue + 120f)
                val gVal = hueToRgb(temp1, temp2, hue)
                val bVal = hueToRgb(temp1, temp2, hue - 120f)
                Color.rgb(
                    MathUtils.clampInt((255 * rVal).toInt(), 0, 255),
                    MathUtils.clampInt((255 * gVal).toInt(), 0, 255),
                    MathUtils.clampInt((255 * bVal).toInt(), 0, 255)
                )
            }

        }

        /**
         * Piecewise curve over a normalised offset: it rises from temp1 to temp2 over 0..60, holds
         * temp2 over 60..180, falls back over 180..240, and stays temp1 from 240 up to 360.
         * Example: offset 30 gives temp1 + (temp2-temp1)*0.5.
         */
        @JvmStatic
        fun hueToRgb(temp1: Float, temp2: Float, temp3: Float): Float {
            val hueOffset = temp3 % 360.0f
            var result = temp1
            val normalizedOffset = if (hueOffset < 0.0f) hueOffset + 360.0f else hueOffset
            if (normalizedOffset < 60.0f) {
                result = temp1 + (temp2 - temp1) * normalizedOffset / 60
            } else if (normalizedOffset < 180.0f) {
                result = temp2
            } else if (normalizedOffset < 240.0f) {
                result = (temp1 + (temp2 - temp1) * (240 - normalizedOffset) / 60)
            }

            return result
        }

        /**
         * Reads the EXIF rotation (0, 90, 180 or 270) straight from a JPEG stream. It copies every
         * APP1 segment into a small temporary JPEG in the cache dir, adds a stub SOS and EOI, and
         * hands that file to getExifRotation. Any IOException, a missing SOI or having no APP1
         * segment gives 0. The input stream is always closed, so callers must not reuse it.
         */
        @JvmStatic
        fun readExifOrientationFromStream(inputStream: BufferedInputStream?, context:Context): Int {
            var tempFile: File? = null
            var out: DataOutputStream? = null

            try {
                val dataIn = DataInputStream(inputStream)

                // Check SOI marker (0xFFD8)
                if (dataIn.readShort() != 0xFFD8.toShort()) {
                    return 0
                }

                var marker = dataIn.readShort()
                // Starts at 4 to count the SOI and the first marker; the loop stops after about
                // 128 KiB of headers or at the first marker outside APP0..APP15.
                var totalBytesRead = 4

                // Walk the APPn segments, copying APP1 (0xFFE1) segments into a temp file
                while (marker.toInt() and 0xFFFF in 0xFFE0..0xFFEF && totalBytesRead < 128 * 1024) {
                    // The JPEG segment length counts its own two length bytes, so the payload is
                    // segmentLength - 2 bytes.
                    val segmentLength = dataIn.readUnsignedShort()

                    // A length below 2 cannot hold itself, so the stream is treated as corrupt;
                    // the IOException is caught below and gives 0.
                    if (segmentLength < 2) {
                        throw IOException("Invalid header size")
                    }

                    if (segmentLength > 2) {
                        if (marker.toInt() == 0xFFE1.toShort().toInt()) {
                            // Initialize temp file for EXIF segment
                            if (tempFile == null) {
                                tempFile = File.createTempFile("ExifOrientation", ".jpg", context.cacheDir)
                                out = DataOutputStream(tempFile.outputStream())
                                out.writeShort(0xFFD8.toShort().toInt()) // SOI marker
                            }

                            // Write EXIF segment into temp file
                            out!!.writeShort(marker.toInt())
                            out.writeShort(segmentLength)
                            val buffer = ByteArray(segmentLength - 2)
                            dataIn.readFully(buffer)
                            out.write(buffer)

                        } else {
                            // Non-APP1 payloads are skipped without being read into memory.
                            dataIn.skip((segmentLength - 2).toLong())
                        }
                    }

                    // Example: a segment of length 16 holds 14 payload bytes and adds 18 to the
                    // count, covering marker plus segment.
                    totalBytesRead += 2 + segmentLength
                    marker = dataIn.readShort()
                }

                // No APP1 segment was found, so there is no EXIF to read and the temp file was
                // never created.
                if (out == null || tempFile == null) return 0

                // Write a minimal SOS header followed by EOI
                out.writeShort(0xFFDA.toShort().toInt()) // SOS
                out.writeShort(0x0002)                   // SOS length
                out.writeShort(0xFFD9.toShort().toInt()) // EOI
                out.close()

                // The stub file is deleted in finally after this read returns.
                return getExifRotation(tempFile.absolutePath)

            } catch (e: IOException) {
                return 0

            } finally {
                // Runs on every path, including the early returns, so the input and temp stream
                // are closed and the temp file is removed.
                AnalyticsLogger.closeQuietly(inputStream)
                AnalyticsLogger.closeQuietly(out)
                tempFile?.delete()
            }
        }

        /**
         * Maps only the three pure-rotation EXIF values; mirrored orientations, undefined values
         * and read errors all give 0.
         */
        @JvmStatic
        fun getExifRotation(imagePath: String): Int {
            return try {
                val exifInterface = ExifInterface(imagePath)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                0
            }
        }


        /**
         * Sets the system wallpaper from bitmap as a quality-100 JPEG and caches the bitmap
         * through WallpaperCache. A null bitmap or any failure in compressing, setting or caching
         * is swallowed, so the caller gets no signal.
         */
        @JvmStatic
        fun setWallpaperBitmap(context: Context, bitmap: Bitmap?, trimmedSize: PointF) {
            val wm = WallpaperManager.getInstance(context.applicationContext)
            // Dimensions are suggested both before and after setStream, so the hint is still in
            // place after the stream is applied.
            wm.suggestDesiredDimensions(trimmedSize.x.toInt(), trimmedSize.y.toInt())

            var tmpIn: ByteArrayInputStream? = null
            var tmpOut: ByteArrayOutputStream? = null
            try {
                // Compress the image into a JPG and put it in a ByteArrayInputStream.
                tmpOut = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, tmpOut)
                val outByte = tmpOut.toByteArray()
                tmpIn = ByteArrayInputStream(outByte)
                // Call the WallpaperManager's setStream() method with the ByteArrayInputStream.
                wm.setStream(tmpIn)
                wm.suggestDesiredDimensions(trimmedSize.x.toInt(), trimmedSize.y.toInt())

                // Runs only after setStream succeeded, since an exception skips straight to the
                // empty catch.
                WallpaperCache.getInstance(context).saveBitmap(bitmap)
            } catch (e: Exception) {
            } finally {
                AnalyticsLogger.closeInputQuietly(tmpIn)
                AnalyticsLogger.closeOutputQuietly(tmpOut)
            }
        }

        /**
         * Like setWallpaperBitmap, but targetFlag picks which wallpaper is set; only the system
         * target updates WallpaperCache.
         */
        @JvmStatic
        fun setWallpaperBitmapForTarget(
            context: Context,
            bitmap: Bitmap?,
            trimmedSize: PointF,
            targetFlag: Int
        ) {
            val wm = WallpaperManager.getInstance(context.applicationContext)
            wm.suggestDesiredDimensions(trimmedSize.x.toInt(), trimmedSize.y.toInt())

            var tmpIn: ByteArrayInputStream? = null
            var tmpOut: ByteArrayOutputStream? = null
            try {
                // Compress the image into a JPG and put it in a ByteArrayInputStream.
                tmpOut = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, tmpOut)
                val outByte = tmpOut.toByteArray()
                tmpIn = ByteArrayInputStream(outByte)
                // Call the WallpaperManager's setStream() method with the ByteArrayInputStream.
                when (targetFlag) {
                    // This branch does the same work as setWallpaperBitmap.
                    WallpaperManager.FLAG_SYSTEM -> {
                        wm.setStream(tmpIn)
                        wm.suggestDesiredDimensions(trimmedSize.x.toInt(), trimmedSize.y.toInt())
                        WallpaperCache.getInstance(context).saveBitmap(bitmap)
                    }
                    else -> {
                        // Other flags, such as the lock screen, go through WallpaperTargetSetter
                        // and are not saved to the cache.
                        val setter = WallpaperTargetSetter.getInstance(context)
                        setter.setStream(tmpIn, targetFlag)
                        wm.suggestDesiredDimensions(trimmedSize.x.toInt(), trimmedSize.y.toInt())
                    }
                }
            } catch (e: Exception ) {
            } finally {
                AnalyticsLogger.closeInputQuietly(tmpIn)
                AnalyticsLogger.closeOutputQuietly(tmpOut)
            }

        }


        // <editor-fold desc="Network state helper methods and variable">
        @JvmField
        var networkState: IconDataSource? = null

        /**
         * Creates the network monitor once and keeps it in networkState, then registers its
         * callback with a default NetworkRequest. State is kept even if registration throws, so
         * later calls do not retry.
         */
        @JvmStatic
        fun initNetworkMonitor(context: Context) {
            if (networkState == null) {
                networkState = IconDataSource()
                val state = networkState
                val connectivityManager =
                    context.applicationContext
                        .getSystemService("connectivity") as ConnectivityManager?
                state!!.connectivityManager = connectivityManager
                // If the connectivity service is unavailable, the monitor stays without a
                // registered callback.
                if (state.connectivityManager != null) {
                    val networkRequest =
                        NetworkRequest.Builder().build()
                    try {
                        (state.connectivityManager as ConnectivityManager).registerNetworkCallback(
                            networkRequest,
                            state.networkCallback as NetworkStateCallback
                        )
                    } catch (e1: Exception) {
                        // Do nothing
                    }
                }
            }
        }


        /**
         * Compares by identity and removes only the first match, so a listener added twice needs
         * two calls; it does nothing if the monitor was never created.
         */
        @JvmStatic
        fun removeChangeListener(listener: ChangeListener?) {
            val state = networkState ?: return
            val listeners = state.listeners as ArrayList<*>
            for (i in listeners.indices) {
                if (listeners[i] === listener) {
                    listeners.removeAt(i)
                    break
                }
            }
        }


        /**
         * Stores the wallpaper name and the suggested width and height, truncated to ints, in a
         * multi-process preferences file, writing synchronously with commit.
         */
        @JvmStatic
        fun saveSuggestedWallpaperDimension(context: Context, name: String?, trimmedSize: PointF) {
            val preference = context.getSharedPreferences(
                "SUGGESTWALLPAPERDIMENSION",
                Context.MODE_MULTI_PROCESS
            )

            val edit = preference.edit()
            // Both branches write the same three keys; only the stored name differs when name is
            // null.
            if (name != null) {
                edit.putString("SUGGESTWALLPAPERDIMENSION_WALLPAPER_NAME", name)
                edit.putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_WIDTH_KEY", trimmedSize.x.toInt())
                edit.putInt(
                    "SUGGESTWALLPAPERDIMENSION_WALLPAPER_HEIGHT_KEY",
                    trimmedSize.y.toInt()
                )
                    .commit()
            } else {
                edit.putString("SUGGESTWALLPAPERDIMENSION_WALLPAPER_NAME", "")
                edit.putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_WIDTH_KEY", trimmedSize.x.toInt())
                edit.putInt(
                    "SUGGESTWALLPAPERDIMENSION_WALLPAPER_HEIGHT_KEY",
                    trimmedSize.y.toInt()
                ).commit()
            }
        }



        /**
         * The action is built from the package name and the broadcast is limited to this package,
         * so only this app's receivers get it.
         */
        @JvmStatic
        fun sendWallpaperSaveBroadcast(context: Context) {
            context.sendBroadcast(
                    Intent(context.packageName + ".wallpaper_save_w_h_ACTION")
                            .setPackage(context.getPackageName()))
        }


        // </editor-fold>

        // <editor-fold desc="Various other helper methods">
        @JvmStatic
        fun getNavigationBarHeight(activity: VideoPreviewActivity): Int {
            // Reads the platform dimen by name; if the resource id is not found,
            // getDimensionPixelSize throws Resources.NotFoundException.
            val resources = activity.resources
            val height = resources.getDimensionPixelSize(
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            )
            Log.v("dbw", "Navi height:$height")
            return height
        }

        /**
         * Reflection caches for dispatchKeyEventCompat; each "checked" flag is set after the first
         * attempt even when it fails, so a missing member is looked up only once.
         */
        @JvmField
        var menuKeyMethodChecked = false
        @JvmField
        var onMenuKeyEventMethod: Method? = null
        @JvmField
        var dialogKeyListenerChecked = false
        @JvmField
        var dialogKeyListenerField: Field? = null

        /**
         * Before API 28, gives a view that captured a key down the matching key up first.
         */
        @JvmStatic
        fun dispatchBeforeHierarchy(view: View, event: KeyEvent): Boolean {
            // State is kept in a tag on view, created on first use. The same event object seen
            // twice returns false the second time. When a captured view is recorded for the key
            // code, its unhandled-key listeners run newest first until one returns true, and the
            // method returns true even if that view is detached.
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventState?
                var reference: WeakReference<*>? = null
                if (manager == null) {
                    manager = UnhandledKeyEventState()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.c
                // Guards against handling one event twice when several dispatch paths reach this
                // method.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    // On key up the capture entry is removed, so a later key up for the same code
                    // is not routed to the old view.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>?
                            capturedKeys.removeAt(index)
                        }
                    }
                    // Key down and other actions only look up the capture without removing it.
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                // Iterates from the end, so the most recently added listener is
                                // asked first.
                                for (i in last downTo 0) {
                                    if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(target, event)) break
                                }
                            }
                        }
                        // Set whenever a capture entry existed, so the event counts as consumed
                        // even if no listener returned true.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Returns false when keyListener is null, and from API 28 just delegates to
         * superDispatchKeyEvent. Before 28 it routes by callback type: for an Activity it gives
         * the action bar's menu-key hook, then the window, then the unhandled-key pass, then
         * KeyEvent.dispatch; for a Dialog it gives the dialog's own key listener, read by
         * reflection, then the same chain. Otherwise it tries the unhandled-key pass on keyTarget,
         * then the listener.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(
            keyListener: KeyEventDispatcher.Component?, keyTarget: View?, keyCallback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = true
            var menuHandled = false
            if (keyListener == null) return false
            // From API 28 the platform handles the unhandled-key logic, so no compat routing is
            // needed.
            if (Build.VERSION.SDK_INT >= 28) {
                return keyListener.superDispatchKeyEvent(event)
            }

            // onUserInteraction is called first, before any handler can consume the event.
            if (keyCallback is Activity) {
                val activity: Activity = keyCallback
                activity.onUserInteraction()

                val w = activity.window
                if (w.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val bar = activity.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && bar != null) {
                        // The onMenuKeyEvent method is looked up on the action bar's runtime class
                        // once; if it is absent, later menu keys skip straight to the window.
                        if (!menuKeyMethodChecked) {
                            try {
                                onMenuKeyEventMethod = bar.javaClass
                                    .getMethod(
                                        "onMenuKeyEvent",
                                        KeyEvent::class.java
                                    )
                            } catch (e: NoSuchMethodException) {
                            }
                            menuKeyMethodChecked = true
                        }
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(bar, event)
                                if (result != null) {
                                    menuHandled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        // Returns true here, because handled was initialised to true.
                        if (menuHandled) {
                            return handled
                        }
                    }
                }

                // handled stays true when the window consumed the event; only if both the window
                // and the unhandled-key pass decline does KeyEvent.dispatch decide the result.
                if (!w.superDispatchKeyEvent(event)) {
                    val decor = w.decorView
                    if (!KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
                        handled = event.dispatch(activity, decor?.keyDispatcherState, activity)
                    }
                }
                return handled
            }
            // Dialogs keep their OnKeyListener in a private field, so it is read by reflection; if
            // the field or access is missing, dispatch continues as if there were no listener.
            if (keyCallback is Dialog) {
                val dialog: Dialog = keyCallback
                if (!dialogKeyListenerChecked) {
                    try {
                        dialogKeyListenerField = Dialog::class.java
                            .getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField!!.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    dialogKeyListenerChecked = true
                }
                val field = dialogKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // A listener returning true ends dispatch with handled still true.
                if (listener == null || !listener.onKey(dialog, event.keyCode, event)) {
                    val w = dialog.window!!
                    if (!w.superDispatchKeyEvent(event)) {
                        val decor = w.decorView
                        if (!KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
                            handled = event.dispatch(dialog, decor?.keyDispatcherState, dialog)
                        }
                    }
                }
                return handled
            }
            // Neither Activity nor Dialog: keyTarget, if present, gets the unhandled-key pass
            // first, and superDispatchKeyEvent runs only if that returns false.
            return (keyTarget != null && KeyEventDispatcher.dispatchBeforeHierarchy(keyTarget, event)) || keyListener.superDispatchKeyEvent(event)
        }

        /**
         * Opens the file named package name plus "_preferences" in private mode, the same file
         * PreferenceManager.getDefaultSharedPreferences uses, so it shares keys such as
         * "video_name".
         */
        @JvmStatic
        fun getAppPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE
            )
        }

        /**
         * Alias that loads through AppCompatResources, so vector and themed drawables resolve on
         * older API levels.
         */
        @JvmStatic
        fun getThemedDrawable(context: Context, resId: Int): Drawable? = getDrawableCompat(context, resId)

        @JvmStatic
        fun getDrawableCompat(context: Context, resId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resId)
        }

        /**
         * Any parse exception gives a default IconShadowOption rather than null; null input is
         * passed to Gson as is.
         */
        @JvmStatic
        fun parseShadowOption(gsonValue: String?): IconShadowOption? {
            return try {
                Gson().fromJson<IconShadowOption>(
                    gsonValue,
                    IconShadowOption::class.java
                )
            } catch (e: Exception) {
                IconShadowOption()
            }
        }


        /**
         * Produces "key:TYPE". For example, shapeType 2 gives "<key>:ROUND"; types other than 1 to
         * 3 give the literal text "null" after the colon.
         */
        @JvmStatic
        fun describeShape(style: ShapeStyle): String {
            val shape = when (style.shapeType) {
                1 -> "CROP"
                2 -> "ROUND"
                3 -> "SQUIRCLE"
                else -> "null"
            }
            return style.key.toString() + ":" + shape
        }

        /**
         * Splits on literal dots and drops trailing empty parts. "a.b.c" gives "a"; "abc" and
         * "abc." both leave one part and give "-1".
         */
        @JvmStatic
        fun getFirstSegment(it: String): String {
            val firstSegment = it.split("\\.".toRegex()).dropLastWhile { segment -> segment.isEmpty() }
            return if (firstSegment.size > 1) firstSegment[0] else "-1"
        }

        /**
         * Searches only the children's subtrees, never the view itself, and returns the first
         * match in child index order; a non-ViewGroup gives null.
         */
        @JvmStatic
        fun findViewInChildren(id: Int, view: View?): View? {
            if (view !is ViewGroup) {
                return null
            }
            for (index in 0 until view.childCount) {
                val found = view.getChildAt(index).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }


        /**
         * From API 23 the AndroidX compat call is used; below it the hidden PopupWindow method is
         * looked up once by reflection and invoked, and any failure leaves the popup unchanged.
         */
        @JvmStatic
        fun setWindowLayoutType(turboPopUpWindow: PopupWindow, windowLayoutType: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PopupWindowCompat.setWindowLayoutType(turboPopUpWindow, windowLayoutType)
            } else {
                if (!windowLayoutTypeChecked) {
                    try {
                        setWindowLayoutTypeMethod = PopupWindow::class.java
                            .getDeclaredMethod(
                                "setWindowLayoutType",
                                Int::class.javaPrimitiveType
                            )
                        setWindowLayoutTypeMethod!!.isAccessible = true
                    } catch (e: java.lang.Exception) {
                        // Do nothing
                    }
                    windowLayoutTypeChecked = true
                }
                if (setWindowLayoutTypeMethod != null) {
                    try {
                        setWindowLayoutTypeMethod!!.invoke(turboPopUpWindow, windowLayoutType)
                    } catch (e: java.lang.Exception) {
                        // Do nothing
                    }
                }
            }
        }

        /**
         * Reflection caches for setWindowLayoutType and setOverlapAnchor; as with the key-dispatch
         * caches, a failed lookup is not retried.
         */
        @JvmField
        var windowLayoutTypeChecked = false
        @JvmField
        var setWindowLayoutTypeMethod: Method? = null
        @JvmField
        var overlapAnchorField: Field? = null
        @JvmField
        var overlapAnchorChecked = false

        /**
         * Below API 23 the private mOverlapAnchor field is written directly; if the field is
         * missing, the call has no effect.
         */
        @JvmStatic
        fun setOverlapAnchor(popup: PopupWindow, overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PopupWindowCompat.setOverlapAnchor(popup, overlapAnchor)
            } else {
                if (!overlapAnchorChecked) {
                    try {
                        overlapAnchorField = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                        overlapAnchorField!!.isAccessible = true
                    } catch (e: java.lang.NoSuchFieldException) { /* ignore */
                    }
                    overlapAnchorChecked = true
                }
                if (overlapAnchorField != null) {
                    try {
                        overlapAnchorField!![popup] = overlapAnchor
                    } catch (e: java.lang.IllegalAccessException) { /* ignore */
                    }
                }
            }
        }

        /**
         * The uppercase check alone misses letters whose uppercase forms differ but whose
         * lowercase forms match, so both directions are compared.
         */
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                    Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        /**
         * Attaches t2 to t1 as suppressed unless they are the same object, which addSuppressed
         * would reject with IllegalArgumentException.
         */
        @JvmStatic
        fun exceptionSource(t1: Throwable, t2: Throwable) {
            if (t1 !== t2) {
                val sdkVersion = SdkVersion.sdkVersion
                // A known SDK below 19 uses the reflective method from ThrowableHelper; if that
                // method is null, nothing is recorded. An unknown (null) SDK version takes the
                // direct call.
                if (sdkVersion != null && sdkVersion < 19) {
                    ThrowableHelper.addSuppressedMethod?.invoke(t1, t2)
                } else {
                    t1.addSuppressed(t2)
                }
            }
        }

        /**
         * Holds the last toast shown by showToast, so the next call can cancel it.
         */
        @JvmField
        var currentToast: Toast? = null

        /**
         * Cancels any toast still showing, then shows a new short toast with the custom layout,
         * placed from the top edge at half the screen height, for example 1170 px on a 2340 px
         * screen.
         */
        @JvmStatic
        fun showToast(context: Context, str: String?) = with(context) {
            if (currentToast == null) {
                currentToast = Toast(this)
            } else {
                currentToast?.cancel()
                currentToast = Toast(this)
            }

            val customView = View.inflate(this, R.layout.baseres_toast_layout, null)
            val message = customView.findViewById<TextView>(R.id.message)!!
            // Null or empty text leaves whatever text the layout defines.
            if (TextUtils.isEmpty(str).not()) {
                message.setText(str)
            }
            currentToast?.apply {
                duration = Toast.LENGTH_SHORT
                view = customView

                // y offset = half the screen height:
                setGravity(
                    Gravity.TOP,
                    0,
                    resources.displayMetrics.heightPixels / 2
                )
                show()
            }

        }

        /**
         * Accepts 2 through 36 inclusive; other values throw with a message that prints the range
         * as 2..36.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${2..36}"
                )
            }
        }

        /**
         * Null streams are ignored, and IOException from close is dropped.
         */
        @JvmStatic
        fun closeStreamQuietly(fos: FileOutputStream?) {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) { // ignored
                }
            }
        }

        @JvmStatic
        fun closeInputStreamQuietly(stream: InputStream?) {
            if (stream != null) {
                try {
                    stream.close()
                } catch (ignored: IOException) { // ignored
                }
            }
        }

        // </editor-fold> Various other helper methods

        @JvmStatic
        fun calculateLuminance(color: Int): Double {
            // Relative luminance as in WCAG: each sRGB channel is linearised, using the linear
            // branch below 0.03928, then weighted 0.2126, 0.7152 and 0.0722. White gives 1.0,
            // black gives 0, and pure red gives 0.2126.
            val red = Color.red(color) / 255.0
            val redLinear = if (red < 0.03928) red / 12.92 else Math.pow((red + 0.055) / 1.055, 2.4)
            val green = Color.green(color) / 255.0
            val greenLinear = if (green < 0.03928) green / 12.92 else Math.pow((green + 0.055) / 1.055, 2.4)
            val blue = Color.blue(color) / 255.0
            val blueLinear = if (blue < 0.03928) blue / 12.92 else Math.pow((blue + 0.055) / 1.055, 2.4)
            return blueLinear * 0.0722 + (greenLinear * 0.7152 + redLinear * 0.2126)
        }

        /**
         * Reads the int preference "pref_badge_color" through LauncherPrefs, with the literal ARGB
         * int as the default.
         */
        @JvmStatic
        fun getBadgeColor(context: Context): Int {
            return LauncherPrefs.getIntCustomDefault(context, -65536, "pref_badge_color");
        }

        /**
         * Scales bitmap into a new bitmap and writes the result's real size back into trimmedSize,
         * so the caller's PointF is changed. A null bitmap throws; a zero width or height leaves
         * result null and the later non-null assertion throws.
         */
        @JvmStatic
        fun scaleBitmapToFit(bitmap: Bitmap?, trimmedSize: PointF): Bitmap? {
            val scale: Float
            // A narrow image (at most half the target width) or a tall one (height above 1.4 times
            // width) is scaled to cover half the width or the full height. Example: 1000x2000 into
            // 2160x2340 gives max(1.08, 1.17) = 1.17, so the output is 1170x2340.
            if (bitmap!!.getWidth() <= (trimmedSize.x / 2.0f) ||
                bitmap.getWidth() * 1.4 < bitmap.getHeight()
            ) {
                scale = Math.max(
                    (trimmedSize.x / 2.0f) / bitmap.getWidth(),
                    trimmedSize.y / bitmap.getHeight()
                )
            } else {
                // Otherwise the width is matched: 3000x2000 into 2160x2340 gives scale 0.72, so
                // the output is 2160x1440.
                scale = trimmedSize.x / bitmap.getWidth()
                bitmap.getHeight()
            }
            val m = Matrix()
            m.setScale(scale, scale)
            val scaledWidth =
                (bitmap.getWidth() * scale).toInt()
            val scaledHeight =
                (bitmap.getHeight() * scale).toInt()

            m.postTranslate(
                if ((scaledWidth > trimmedSize.x)
                ) ((scaledWidth - trimmedSize.x) / 2.0f).toInt().toFloat() else 0.0f,
                (((scaledHeight - trimmedSize.y) / 2.0f).toInt().toFloat())
            )


            var result: Bitmap? = null
            if ((bitmap.getWidth() > 0) && (bitmap.getHeight() > 0)) {
                result = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), m, true
                )
            }
            // Reflects the bitmap actually produced, not the requested target.
            trimmedSize.x = result!!.getWidth().toFloat()
            trimmedSize.y = result.getHeight().toFloat()
            return result
        }

        /**
         * Reverses [encrypt]: the first 24 bytes hold the inverted, reversed Base64 seed,
         * the rest the inverted Base64 cipher text.
         */
        @JvmStatic
        fun decrypt(data: ByteArray): String? {
            // data must be at least 24 bytes, or indexing throws before the try block. The 24
            // comes from encrypt: 18 random seed bytes encode to exactly 24 Base64 characters with
            // no padding.
            val seedBytes = ByteArray(24)
            for (i in 0 until 24) {
                seedBytes[i] = data[i].toInt().inv().toByte()
            }
            // data here is the raw combined bytes; encrypt returns them Base64-encoded, so callers
            // decode that text first.
            val payloadLength = data.size - 24
            val payloadBytes = ByteArray(payloadLength)
            for (i in 0 until payloadLength) {
                val index = i + 24
                if (index >= data.size) {
                    break
                }
                payloadBytes[i] = data[index].toInt().inv().toByte()
            }
            val payload = String(payloadBytes)
            val seedText = String(seedBytes)
            // Un-reversing and Base64-decoding gives back the original seed bytes, which are
            // hashed into the key.
            val seed = Base64.decode(StringBuffer(seedText).reverse().toString(), 0)
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(seed)
                val keyBytes = ByteArray(32)
                // The full 32-byte SHA-256 digest becomes an AES-256 key, derived the same way in
                // encrypt, so both sides agree without storing the key.
                System.arraycopy(digest.digest(), 0, keyBytes, 0, 32)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // The IV is 16 zero bytes on both sides. A wrong seed, bad padding or bad Base64
                // is caught below and gives null.
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ByteArray(16)))
                val plainBytes = cipher.doFinal(Base64.decode(payload, 0))
                String(plainBytes, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Encrypts with a key derived from a random seed and prepends the seed, all bytes inverted.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun encrypt(text: String): String? {
            // Eighteen bytes are used so the seed's Base64 text is exactly 24 characters, the
            // fixed prefix length decrypt reads.
            val seed = ByteArray(18)
            SecureRandom().nextBytes(seed)
            val encrypted: String
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(seed)
                val keyBytes = ByteArray(32)
                System.arraycopy(digest.digest(), 0, keyBytes, 0, 32)
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(ByteArray(16)))
                val cipherBytes = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
                encrypted = String(Base64.encode(cipherBytes, 0), Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // Base64 flag 0 appends a line break; stripping whitespace keeps the prefix at 24
            // characters.
            val seedText = String(Base64.encode(seed, 0)).replace(Regex("[\\s*\t\n\r]"), "")
            val seedBytes = StringBuffer(seedText).reverse().toString().toByteArray(Charsets.UTF_8)
            val encryptedBytes = encrypted.toByteArray(Charsets.UTF_8)
            // Layout: the 24 reversed seed characters, then the Base64 cipher text, with every
            // byte bit-inverted.
            val combined = ByteArray(encryptedBytes.size + seedBytes.size)
            for (i in 0 until encryptedBytes.size + seedBytes.size) {
                if (i < seedBytes.size) {
                    combined[i] = seedBytes[i].toInt().inv().toByte()
                } else {
                    combined[i] = encryptedBytes[i - seedBytes.size].toInt().inv().toByte()
                }
            }
            // The combined bytes are Base64-encoded again for storage, and this outer layer is
            // removed before decrypt.
            return String(Base64.encode(combined, 0))
        }

        /**
         * The secure setting lists enabled listener components as one string; a substring match on
         * this app's NotificationListener class name is enough, and a null or empty setting gives
         * false.
         */
        @JvmStatic
        fun isNotificationListenerServiceEnabled(context: Context): Boolean {
            val flat = Settings.Secure.getString(
                context.contentResolver,
                "enabled_notification_listeners"
            )
            return !TextUtils.isEmpty(flat) && flat.contains(NotificationListener::class.java.name)
        }

        /**
         * Failures and missing files are ignored; the caller gets no result.
         */
        @JvmStatic
        fun deleteFile(path: String) {
            try {
                File(path).delete()
            } catch (e: Exception) {
            }
        }

        /**
         * Deletes depth first: files in each directory, then subdirectories, then the directory
         * itself. A missing path returns at once, and errors are swallowed, so a partial delete is
         * silent.
         */
        @JvmStatic
        fun deleteRecursively(path: String) {
            try {
                val file = File(path)
                if (!file.exists()) return

                try {
                    val tempList = File(path).listFiles()
                    if (tempList != null) {
                        for (i in tempList.indices) {
                            if (tempList[i].isFile) {
                                tempList[i].delete()
                            } else {
                                deleteRecursively(tempList[i].absolutePath)
                            }
                        }
                    }

                } catch (e: Exception) {
                }
                file.delete()

            } catch (e: Exception) {
            }
        }

        /**
         * Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 + 0.5 = 28 px and 16 dp is
         * 44.5, which truncates to 44 px.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            val metrics = context.resources.displayMetrics.scaledDensity
            return (dp * scale + 0.5f).toInt()
        }

        /**
         * Written to its own multi-process file with apply, so the write is asynchronous.
         */
        @JvmStatic
        fun saveVideoPath(context: Context, path: String?) {
            val sharedPreferences =
                context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS)
            val editor = sharedPreferences.edit()
            editor.putString("video_path", path)
            editor.apply()
        }

        /**
         * Stored in the default preferences, a different file from the video path.
         */
        @JvmStatic
        fun saveVideoName(context: Context, name: String?) {
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
            val edit = sharedPreferences.edit()
            edit.putString("video_name", name)
            edit.apply()
        }

        /**
         * Builds one tab-free log line of timestamp, formatted local time, package and count, with
         * duration appended only when positive, ending in a newline.
         */
        @JvmStatic
        fun formatLogLine(activityCount: Int, pkgName: String, timeStamp: Long, duration: Long): String {
            val activityLine: String = if (duration > 0) {
                timeStamp.toString() + "  (" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timeStamp)) + ")  " + pkgName + "  " + activityCount + "  " + duration + "\n"
            } else {
                timeStamp.toString() + "  (" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(timeStamp)) + ")  " + pkgName + "  " + activityCount + "\n"
            }
            return activityLine
        }
            // <editor-fold desc="Store: video and live wallpapers">
        @JvmStatic
        fun saveVideoWallpaperPath(context: Context, path: String?) = saveVideoPath(context, path)

        @JvmStatic
        fun saveVideoWallpaperName(context: Context, name: String?) = saveVideoName(context, name)

        /**
         * A null path counts as missing.
         */
        @JvmStatic
        fun fileExists(path: String?): Boolean = path != null && File(path).exists()

        /** The themes folder, "<store root>/.ThemePlay/", each theme under its name; set by the store host. */
        @JvmField
        var storageRoot: String? = null

        /**
         * Both properties return storageRoot unchanged.
         */
        val themeDir: String? get() = storageRoot

        val themePath: String? get() = storageRoot

        @JvmStatic
        fun isLiveWallpaperRunning(context: Context, serviceName: String?): Boolean =
            isWallpaperServiceActive(context, serviceName)

        /** Opens the system's live-wallpaper preview for service, one of this app's wallpaper services. */
        @JvmStatic
        fun setLiveWallpaper(context: Context, service: Class<*>) {
            // Asks the system picker to preview this app's component; the caller still confirms it
            // there.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(context, service))
            // Needed because context may not be an Activity; if nothing handles the intent,
            // startActivity throws ActivityNotFoundException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWallpaperService(context: Context, service: Class<*>) = setLiveWallpaper(context, service)

        /** Stores where a live wallpaper's files are, for its service, in "live_wallpaper_shared_preferences". */
        @JvmStatic
        fun saveLiveWallpaperPath(context: Context, key: String, path: String?) {
            // Uses the application context and commit, so the path is on disk before any preview
            // starts the service.
            context.applicationContext.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                .edit().putString(key, path).commit()
        }

        /**
         * This and the following save and set helpers only store a path under their own key; none
         * of them opens the wallpaper preview.
         */
        @JvmStatic
        fun saveBezierClockPath(context: Context, path: String?) = saveLiveWallpaperPath(context, "bezier_clock_live_wallpaper_path", path)

        @JvmStatic
        fun setBezierClockWallpaper(context: Context, path: String?) = saveBezierClockPath(context, path)

        @JvmStatic
        fun saveHypnoClockPath(context: Context, path: String?) = saveLiveWallpaperPath(context, "hypnotic_clock_live_wallpaper_path", path)

        @JvmStatic
        fun setClock2Wallpaper(context: Context, path: String?) = saveHypnoClockPath(context, path)

        @JvmStatic
        fun saveParticlePath(context: Context, path: String?) = saveLiveWallpaperPath(context, "particle_wallpaper_path", path)

        @JvmStatic
        fun setParticleWallpaper(context: Context, path: String?) = saveParticlePath(context, path)

        @JvmStatic
        fun saveXperiaZ01Path(context: Context, path: String?) = saveLiveWallpaperPath(context, "xperiaz01_wallpaper_path", path)

        @JvmStatic
        fun setXperiaZ01Wallpaper(context: Context, path: String?) = saveXperiaZ01Path(context, path)

        @JvmStatic
        fun saveXperiaZ02Path(context: Context, path: String?) = saveLiveWallpaperPath(context, "xperiaz02_wallpaper_path", path)

        @JvmStatic
        fun setXperiaZ02Wallpaper(context: Context, path: String?) = saveXperiaZ02Path(context, path)

        @JvmStatic
        fun saveXperiaZ03Path(context: Context, path: String?) = saveLiveWallpaperPath(context, "xperiaz03_wallpaper_path", path)

        @JvmStatic
        fun setXperiaZ03Wallpaper(context: Context, path: String?) = saveXperiaZ03Path(context, path)

        @JvmStatic
        fun saveSpacePath(context: Context, path: String?) = saveLiveWallpaperPath(context, "space_wallpaper_path", path)

        @JvmStatic
        fun setSpaceWallpaper(context: Context, path: String?) = saveSpacePath(context, path)

        /** Stores the water-ripple background and mask and sets the water-ripple wallpaper. */
        @JvmStatic
        fun applyWaterRippleWallpaper(context: Context, backgroundPath: String?, maskPath: String?) {
            // Both paths are committed before the preview opens, so the water-ripple service can
            // read them at start.
            saveLiveWallpaperPath(context, "water_ripple_background_path", backgroundPath)
            saveLiveWallpaperPath(context, "water_ripple_mask_path", maskPath)
            setLiveWallpaper(context, WaterRippleWallpaperService::class.java)
        }

        @JvmStatic
        fun applyWallpaperFiles(context: Context, backgroundPath: String?, maskPath: String?) =
            applyWaterRippleWallpaper(context, backgroundPath, maskPath)
        // </editor-fold>
    }
}
