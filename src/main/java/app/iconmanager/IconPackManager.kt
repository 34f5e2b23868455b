package app.iconmanager

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.bean.Shadow
import com.galnerel.edit.studio.bean.Stroke
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws app icons in the style of an icon config: the plate (background fill, shadow, inner shadow,
 * stroke), the logo (its colours, blur, long shadow, shadow, stroke) and the global effects (glossy,
 * texture, decorations), then any extra layers. packMap holds the components the current icon
 * pack draws (component name to drawable name).
 */
class IconPackManager : customization.OptionContext {
    /** Set while an icon-pack section shows this manager's packs. */
    @JvmField var active = false

    /** Whether the alt slot is in use rather than the default one; each slot holds its chosen pack (null: none). */
    @JvmField var useAlt = false
    @JvmField var altPack: Any? = null
    @JvmField var defaultPack: Any? = null

    /** Application context the icon-pack loads read files and settings through (set by getInstance). */
    @JvmField var context: Context? = null
    @JvmField val gson = com.google.gson.Gson()
    @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /** Whether server data names a zip to download before its options are read. */
    @JvmField var useZip = false
    /** Icons of the pack in use, and those loaded to replace them once the load is done. */
    @JvmField var icons: List<Any>? = null
    @JvmField var pendingIcons: List<Any>? = null
    /** Cleared by the picker before it binds the chosen pack. */
    @JvmField var flagEnabled = true

    /** The icon-pack JSON last stored ("color_iconpack.json"); empty when none was stored. */
    fun readDefaultData(): String = com.lib.request.PrefUtils.getJson(context!!, "color_iconpack.json")

    /** Reports a failed icon-pack request to the listener, on the main thread. */
    fun onLoadFailed(listener: app.customization.IconLoadListener) {
        handler.post { listener.onError(java.io.IOException("icon pack request failed")) }
    }

    /** Reports a failed icon-pack zip download to the listener, on the main thread. */
    fun onZipFailed(listener: app.customization.IconLoadListener) {
        handler.post { listener.onError(java.io.IOException("icon pack zip download failed")) }
    }

    /**
     * Reads the options of icon-pack JSON (its "nodes": each a "title" and a colour option
     * "type") and hands them to the listener on the main thread. Malformed JSON throws.
     */
    fun parseData(json: String, listener: app.customization.IconLoadListener) {
        val nodes = org.json.JSONObject(json).optJSONArray("nodes") ?: org.json.JSONArray()
        val options = ArrayList<app.iconpack.IconOptionBase>()
        for (i in 0 until nodes.length()) {
            val node = nodes.getJSONObject(i)
            options.add(app.iconpack.IconOptionBase(com.android.wallpaper.util.IconColorOptionBean(node.optInt("type")), node.optString("title")))
        }
        handler.post { listener.populateOptions(options) }
    }

    val packMap = HashMap<String, String>()

    /** Drawable names the pack's appfilter gives each component (a component may name several). */
    val iconMap = HashMap<String, MutableList<String>>()

    /** Reads an appfilter.xml (its item elements: component, drawable) into packMap and iconMap. */
    fun loadAppFilter(input: java.io.InputStream) {
        val parser = android.util.Xml.newPullParser()
        parser.setInput(input, null)
        while (parser.next() != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != org.xmlpull.v1.XmlPullParser.START_TAG || parser.name != "item") continue
            val component = parser.getAttributeValue(null, "component") ?: continue
            val drawable = parser.getAttributeValue(null, "drawable") ?: continue
            packMap[component] = drawable
            iconMap.getOrPut(component) { ArrayList() }.add(drawable)
        }
    }

    /** The drawable called name in package pkg's resources res, or null when it has none. */
    fun loadDrawable(res: android.content.res.Resources, pkg: String, name: String, theme: android.content.res.Resources.Theme?): Drawable? {
        val id = res.getIdentifier(name, "drawable", pkg)
        return if (id == 0) null else androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme)
    }

    /**
     * Saves option as the icon pack in use (the preview key while flagEnabled; none picked keeps
     * the saved one), then tells callback.
     */
    fun bind(option: app.iconpack.IconOptionBase?, callback: app.iconback.options.OptionCallback?) {
        if (option != null) app.theme.paths.WallpaperUtils.getAppPreferences(context!!).edit()
            .putString(if (flagEnabled) "theme_icon_pack_preview" else "theme_icon_pack", option.title).apply()
        callback?.onSuccess()
    }

    /**
     * Renders source for component at SIZE px. ownColors keeps the logo's own colours even when
     * the config tints it. Bitmaps and drawables in layers are drawn last, over the whole icon.
     */
    fun createIconBitmap(
        context: Context, source: Drawable, component: ComponentName, ownColors: Boolean,
        config: IconConfig, layers: List<Any>
    ): Bitmap {
        val out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val logo = drawableBitmap(source, SIZE)
        val sourceColor = averageColor(logo)

        // Plate
        val bg = config.background
        val plate = Path()
        val inset = SIZE * (1 - bg.size) / 2 + SIZE * 0.06f
        val rect = RectF(inset, inset, SIZE - inset, SIZE - inset)
        plate.addRoundRect(rect, rect.width() * 0.25f, rect.width() * 0.25f, Path.Direction.CW)
        plate.transform(Matrix().apply {
            postRotate(bg.rotation, SIZE / 2f, SIZE / 2f)
            postTranslate(bg.offset.dx * SIZE, bg.offset.dy * SIZE)
        })
        val fill = bg.fill
        if (fill != null) {
            if (bg.shadow.enabled) drawShadow(canvas, plate, null, bg.shadow, sourceColor)
            canvas.drawPath(plate, fillPaint(fill, rect, sourceColor))
            if (bg.innerShadow.enabled) drawInnerShadow(canvas, plate, bg.innerShadow, sourceColor)
            if (bg.stroke.enabled) canvas.drawPath(plate, strokePaint(bg.stroke, rect, sourceColor))
        }

        // Logo
        val l = config.logo
        val logoSize = SIZE * l.size
        val matrix = Matrix().apply {
            postScale(logoSize / SIZE, logoSize / SIZE)
            postTranslate((SIZE - logoSize) / 2 + l.offset.dx * SIZE, (SIZE - logoSize) / 2 + l.offset.dy * SIZE)
            postRotate(l.rotation, SIZE / 2f + l.offset.dx * SIZE, SIZE / 2f + l.offset.dy * SIZE)
        }
        val placed = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        Canvas(placed).drawBitmap(logo, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        val shape = placed.extractAlpha()
        if (l.longShadow.enabled) {
            val paint = Paint().apply { color = Color.BLACK; alpha = opacityAlpha(l.longShadow.opacity) }
            val steps = (l.longShadow.radius * SIZE).toInt()
            val rad = Math.toRadians(l.longShadow.angle.toDouble())
            // The long shadow stays on the plate.
            canvas.save()
            if (fill != null) canvas.clipPath(plate)
            for (i in 1..steps) {
                canvas.drawBitmap(shape, (cos(rad) * i).toFloat(), (sin(rad) * i).toFloat(), paint)
            }
            canvas.restore()
        }
        if (l.shadow.enabled) drawShadow(canvas, null, shape, l.shadow, sourceColor)
        if (l.blur.enabled) {
            val paint = Paint().apply {
                color = sourceColor
                maskFilter = BlurMaskFilter(8f + 8f * l.blur.size, BlurMaskFilter.Blur.NORMAL)
            }
            canvas.save()
            canvas.rotate(l.blur.angle, SIZE / 2f, SIZE / 2f)
            canvas.drawBitmap(shape, l.blur.offsetX, l.blur.offsetY, paint)
            canvas.restore()
        }
        if (l.stroke.enabled) {
            val paint = Paint().apply { color = colorAt(l.stroke.fill, 0, sourceColor); alpha = opacityAlpha(l.stroke.fill.opacity) }
            val w = l.stroke.width * SIZE
            for (i in 0 until 8) {
                val a = Math.PI * i / 4
                canvas.drawBitmap(shape, (cos(a) * w).toFloat(), (sin(a) * w).toFloat(), paint)
            }
        }
        if (l.colors.isNotEmpty() && !ownColors) {
            val tinted = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
            val tc = Canvas(tinted)
            tc.drawBitmap(placed, 0f, 0f, null)
            tc.drawRect(0f, 0f, SIZE.toFloat(), SIZE.toFloat(), fillPaint(l.colors[0], RectF(0f, 0f, SIZE.toFloat(), SIZE.toFloat()), sourceColor).apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            })
            canvas.drawBitmap(tinted, 0f, 0f, null)
        } else {
            canvas.drawBitmap(placed, 0f, 0f, null)
        }
        if (l.innerShadow.enabled) {
            val inner = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
            val ic = Canvas(inner)
            ic.drawColor(colorAt(l.innerShadow.color, 0, sourceColor))
            ic.drawBitmap(shape, l.innerShadow.offsetX * SIZE, l.innerShadow.offsetY * SIZE, Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            })
            ic.drawBitmap(shape, 0f, 0f, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) })
            canvas.drawBitmap(inner, 0f, 0f, Paint().apply { alpha = opacityAlpha(l.innerShadow.opacity) })
        }

        // Global effects, kept inside the plate
        val g = config.global
        val dir = context.getExternalFilesDir(null)?.absolutePath + "/icon_studio/"
        canvas.save()
        if (fill != null) canvas.clipPath(plate)
        if (g.texture.enabled) {
            BitmapFactory.decodeFile(dir + "texture/" + g.texture.type)?.let { texture ->
                val shader = BitmapShader(texture)
                shader.setLocalMatrix(Matrix().apply {
                    postScale(g.texture.scale, g.texture.scale)
                    postRotate(g.texture.rotation)
                })
                val paint = Paint().apply { this.shader = shader; alpha = opacityAlpha(g.texture.fill.opacity) }
                canvas.drawRect(0f, 0f, SIZE.toFloat(), SIZE.toFloat(), paint)
            }
        }
        if (g.glossy.enabled) {
            canvas.save()
            canvas.rotate(g.glossy.angle, SIZE / 2f, SIZE / 2f)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = opacityAlpha(g.glossy.opacity) }
            canvas.drawCircle(SIZE / 2f, -SIZE * (0.5f - g.glossy.radius * 0.5f), SIZE.toFloat(), paint)
            canvas.restore()
        }
        canvas.restore()
        for (d in g.decorations) {
            if (!d.enabled) continue
            // With no file of that name, the bundled drawable of that name (decoration01..06).
            val image = BitmapFactory.decodeFile(dir + "decoration/" + d.name)
                ?: context.resources.getIdentifier(d.name, "drawable", context.packageName).takeIf { it != 0 }
                    ?.let { drawableBitmap(context.getDrawable(it)!!, SIZE) } ?: continue
            val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = opacityAlpha(d.opacity) }
            if (d.fillColor) paint.colorFilter = android.graphics.PorterDuffColorFilter(colorAt(d.fill, 0, sourceColor), PorterDuff.Mode.SRC_IN)
            val m = Matrix().apply {
                postScale(SIZE * d.scale / image.width, SIZE * d.scale / image.height)
                postTranslate(SIZE * (1 - d.scale) / 2 + d.offset.dx * SIZE, SIZE * (1 - d.scale) / 2 + d.offset.dy * SIZE)
                postRotate(d.rotation, SIZE / 2f, SIZE / 2f)
            }
            canvas.drawBitmap(image, m, paint)
        }

        for (layer in layers) {
            when (layer) {
                is Bitmap -> canvas.drawBitmap(layer, null, RectF(0f, 0f, SIZE.toFloat(), SIZE.toFloat()), null)
                is Drawable -> canvas.drawBitmap(drawableBitmap(layer, SIZE), 0f, 0f, null)
            }
        }
        return out
    }

    private fun drawShadow(canvas: Canvas, path: Path?, shape: Bitmap?, shadow: Shadow, sourceColor: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = colorAt(shadow.color, 0, sourceColor)
            alpha = opacityAlpha(shadow.opacity)
            if (shadow.radius > 0) maskFilter = BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL)
        }
        canvas.save()
        canvas.translate(shadow.offsetX * SIZE, shadow.offsetY * SIZE)
        if (path != null) canvas.drawPath(path, paint)
        if (shape != null) canvas.drawBitmap(shape, 0f, 0f, paint)
        canvas.restore()
    }

    private fun drawInnerShadow(canvas: Canvas, path: Path, shadow: Shadow, sourceColor: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = shadow.radius * 2 + 1
            color = colorAt(shadow.color, 0, sourceColor)
            alpha = opacityAlpha(shadow.opacity)
            if (shadow.radius > 0) maskFilter = BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL)
        }
        canvas.save()
        canvas.clipPath(path)
        canvas.translate(shadow.offsetX * SIZE, shadow.offsetY * SIZE)
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    private fun strokePaint(stroke: Stroke, rect: RectF, sourceColor: Int) =
        fillPaint(stroke.fill, rect, sourceColor).apply {
            style = Paint.Style.STROKE
            strokeWidth = stroke.width * SIZE
        }

    /** A paint for a Normal, Linear or Radius fill over rect. */
    private fun fillPaint(info: ColorInfo, rect: RectF, sourceColor: Int): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val colors = IntArray(maxOf(1, info.hexCode.size)) { colorAt(info, it, sourceColor) }
        if (info.type == ColorInfo.NORMAL || colors.size < 2) {
            paint.color = colors[0]
        } else {
            val positions = if (info.startPoints.size == colors.size) info.startPoints else null
            val cx = rect.centerX() + info.offsetX * rect.width()
            val cy = rect.centerY() + info.offsetY * rect.height()
            paint.shader = if (info.type == ColorInfo.LINEAR) {
                val rad = Math.toRadians(info.angle.toDouble())
                val dx = (cos(rad) * rect.width() / 2).toFloat()
                val dy = (sin(rad) * rect.height() / 2).toFloat()
                LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, positions, Shader.TileMode.CLAMP)
            } else {
                RadialGradient(cx, cy, maxOf(1f, info.radius * rect.width()), colors, positions, Shader.TileMode.CLAMP)
            }
        }
        paint.alpha = paint.alpha * opacityAlpha(info.opacity) / 255
        return paint
    }

    /** Slot i's colour: the icon's own average colour for SOURCE, else the hex code. */
    private fun colorAt(info: ColorInfo, i: Int, sourceColor: Int): Int {
        if (info.colorSource.getOrNull(i) == ColorInfo.SOURCE || info.hexCode.isEmpty()) return sourceColor
        return try {
            Color.parseColor(info.hexCode[minOf(i, info.hexCode.size - 1)])
        } catch (e: IllegalArgumentException) {
            sourceColor
        }
    }

    private fun opacityAlpha(opacity: Float) = (opacity.coerceIn(0f, 100f) * 255 / 100).toInt()

    private fun BitmapShader(bitmap: Bitmap) =
        android.graphics.BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

    private fun drawableBitmap(drawable: Drawable, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val old = drawable.copyBounds()
        drawable.setBounds(0, 0, size, size)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = old
        return bitmap
    }

    private fun averageColor(bitmap: Bitmap): Int {
        val small = Bitmap.createScaledBitmap(bitmap, 1, 1, true)
        val c = small.getPixel(0, 0)
        return if (Color.alpha(c) == 0) Color.GRAY else c or 0xFF000000.toInt()
    }

    /** The options of the icon-pack data stored on the device (none when nothing was stored). */
    fun loadLocalOptions(listener: app.customization.IconLoadListener) {
        val data = readDefaultData()
        if (data.isNotEmpty()) {
            parseData(data, listener)
        } else {
            handler.post { listener.populateOptions(ArrayList()) }
        }
    }

    companion object {
        const val SIZE = 192

        /** Runs the icon-pack loads off the main thread, one at a time. */
        @JvmField val executor: java.util.concurrent.ExecutorService = java.util.concurrent.Executors.newSingleThreadExecutor()

        private var instance: IconPackManager? = null

        /** Key of the icon-pack data in use: "s_s" is the local default data, any other a server key. */
        @JvmField var currentKey: String = "s_s"

        /** Where the icon-pack zip is downloaded, and the folder it is extracted into. */
        @JvmStatic fun zipFile(context: Context) = File(context.filesDir, "color_iconpack.zip")
        @JvmStatic fun zipDir(context: Context) = File(context.filesDir, "color_iconpack")

        /**
         * Downloads the zip that icon-pack JSON names (zipUrl) into zipFile; its callback extracts
         * it, replacing what was extracted before, and then loads the options for the listener.
         */
        @JvmStatic fun downloadZip(manager: IconPackManager, context: Context, json: String, listener: app.iconpack.TypedDispatcher) {
            val bean = manager.gson.fromJson(json, com.android.wallpaper.util.IconAdapterBeanV2::class.java)
            val task = app.iconpack.IconPackLoadTask(manager, context, bean, listener)
            val zip = zipFile(context)
            com.lib.request.Request.downloadFile(context, bean.zipUrl, zip, app.iconpack.IconPackZipCallback(manager, zip, context, 1, task))
        }

        /**
         * Extracts the downloaded icon-pack zip into zipDir. Mode 0 extracts over the files already
         * there; any other mode empties the folder first. Entries that would leave the folder are skipped.
         */
        @JvmStatic fun extractZip(manager: IconPackManager, context: Context, mode: Int) {
            val dir = zipDir(context)
            if (mode != 0) dir.deleteRecursively()
            // A download served as a zip was already unpacked (DownloadParser) into a folder of the zip's name.
            val unpacked = zipFile(context)
            if (unpacked.isDirectory) {
                unpacked.copyRecursively(dir, true)
                unpacked.deleteRecursively()
                File(unpacked.path + ".zip").delete()
                return
            }
            dir.mkdirs()
            java.util.zip.ZipInputStream(zipFile(context).inputStream()).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    val out = File(dir, entry.name)
                    if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
        }

        /** The one manager the icon-pack sections share. */
        @JvmStatic @Synchronized
        fun getInstance(context: Context): IconPackManager =
            instance ?: IconPackManager().also { it.context = context.applicationContext; instance = it }
    }
}
