package com.p.launcher.widget.custom

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.listeners2.ScreenClickListener
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import android.widget.AnalogClock
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.nav.StringIntMap
import com.weather.widget.WidgetWeatherActivity
import com.welrovan.plauncher.R

/**
 * The compose clock-and-weather home-screen widget. Its type ("compose_clock_1".."4") is stored
 * per widget by ColorWidgetBean; its dial, hands and texts are recoloured from a colour set
 * (keys surface, primary, on_surface, second).
 */
class ComposeClockWeatherWidgetView(context: Context) : FrameLayout(context) {

    var widgetId = -1

    init {
        LayoutInflater.from(context).inflate(R.layout.compose_clock_weather_widget, this, true)
        findViewById<View>(R.id.clock_view_bg).setOnClickListener(ClockWeatherClickListener(this, 0))
        findViewById<View>(R.id.frame_photo).setOnClickListener(ClockWeatherClickListener(this, 1))
        findViewById<View>(R.id.weather_inner_bg).setOnClickListener(ScreenClickListener(this, 4))
        showWeather()
        setOnLongClickListener {
            ComposeClockWeatherBottomDialogFragment().also { it.composeWidgetView = this }
                .show((context as FragmentActivity).supportFragmentManager, "compose_clock_style")
            true
        }
    }

    companion object {
        /** The type of the last compose clock shown. */
        @JvmField
        var clockStyle: String? = null
    }

    /** Redraws the widget in the style type (compose_clock_1..4) with the stored colour set, and shows its photo. */
    fun updateType(type: String) {
        clockStyle = type
        val colors = HashMap<String, Int>()
        runCatching {
            val json = JSONObject(context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                .getString("compose_clock_config", null)!!)
            json.keys().forEach { colors[it] = Color.parseColor(json.getString(it)) }
        }
        val colorSet = StringIntMap(colors)
        val surface = colorSet.getIntOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val primary = colorSet.getIntOrDefault(Color.parseColor("#6984C0"), "primary")
        val love = type == "compose_clock_2" || type == "compose_clock_4"
        for (id in intArrayOf(R.id.date_view_bg, R.id.battery_iv, R.id.weather_love_bg)) findViewById<View>(id).visibility = if (love) View.VISIBLE else View.GONE
        // The hands clock lies over the dial: clear its dial and hands (the system's, or a love style's) so each style shows its own;
        // and reset what only one of ApplyColorsForClock1/2 colours, so a style draws the same whatever was picked before it.
        val clear = ColorDrawable(Color.TRANSPARENT)
        findViewById<AnalogClock>(R.id.clock_view_hands).let { setAnalogClockDail(it, clear); setAnalogClockHour(it, clear); setAnalogClockMinute(it, clear); setAnalogClockSecond(it, clear) }
        setAnalogClockSecond(findViewById(R.id.clock_view_bg), clear)
        findViewById<ImageView>(R.id.digital_clock_weather).clearColorFilter()
        for (id in intArrayOf(R.id.weather_inner_bg, R.id.week_view)) findViewById<View>(id).backgroundTintList = null
        runBlocking { if (love) ApplyColorsForClock2(this@ComposeClockWeatherWidgetView, colorSet)() else ApplyColorsForClock1(this@ComposeClockWeatherWidgetView, colorSet)() }
        when (type) {
            "compose_clock_3" -> ApplyColorsForClock3LayeredDial(this, surface, primary)()
            "compose_clock_4" -> ApplyClockColorsDecorDial(this, colorSet.getIntOrDefault(Color.parseColor("#8e5425"), "second"))()
            else -> null
        }?.let { setAnalogClockDail(findViewById(R.id.clock_view_bg), it) }
        showPhoto()
    }

    /** The weather part shows the stored weather's icon, as TaskRunnable 5 does for the digital clock (unknown without one). */
    fun showWeather() {
        findViewById<ImageView>(R.id.digital_clock_weather).setImageResource(
            WidgetWeatherActivity.parseWeatherInfo(WidgetWeatherActivity.loadWeatherData(context), null)?.iconRes ?: R.drawable.weather_unknow)
    }

    /** Shows the stored frame photo, if any. */
    fun showPhoto() {
        val photo = ColorWidgetBean.getWidgetPhoto(context, widgetId) ?: return
        findViewById<ImageView>(R.id.frame_photo).setImageBitmap(BitmapFactory.decodeFile(photo.path))
    }

    private fun drawableId(name: String): Int =
        resources.getIdentifier(name, "drawable", context.packageName)

    /** The named drawable tinted with one colour, or null when the app has no such drawable. */
    fun loadSingleLayerDial(name: String, color: Int): Drawable? {
        val id = drawableId(name)
        if (id == 0) return null
        val drawable = context.getDrawable(id)?.mutate() ?: return null
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }

    /** The named layer-list with layer i tinted with colors[i], or null when it is missing. */
    fun loadLayeredDial(name: String, colors: List<Int>): Drawable? {
        val id = drawableId(name)
        if (id == 0) return null
        val drawable = context.getDrawable(id)?.mutate() ?: return null
        if (drawable is LayerDrawable) {
            for (i in 0 until minOf(drawable.numberOfLayers, colors.size)) {
                drawable.getDrawable(i).setColorFilter(colors[i], PorterDuff.Mode.SRC_IN)
            }
        } else if (colors.isNotEmpty()) {
            drawable.setColorFilter(colors[0], PorterDuff.Mode.SRC_IN)
        }
        return drawable
    }

    /** Dial from surface and primary, hands in the second colour. */
    fun applyClockColors(colorSet: StringIntMap) {
        val surfaceColor = colorSet.getIntOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val primaryColor = colorSet.getIntOrDefault(Color.parseColor("#6984C0"), "primary")
        val secondColor = colorSet.getIntOrDefault(Color.parseColor("#8e5425"), "second")
        val clock = findViewById<AnalogClock>(R.id.clock_view_bg) ?: return
        ApplyClockColorsLayeredDial(this, surfaceColor, primaryColor)()?.let { setAnalogClockDail(clock, it) }
        loadSingleLayerDial("compose_love_clock_second", secondColor)?.let { setAnalogClockSecond(clock, it) }
    }

    /** Texts readable on the surface colour. */
    fun applyTextColors(colorSet: StringIntMap) {
        val surfaceColor = colorSet.getIntOrDefault(Color.parseColor("#D6DFF0"), "surface")
        val textColor = getAdaptiveTextColor(surfaceColor)
        for (id in intArrayOf(R.id.clock_tv, R.id.date_tv, R.id.digital_clock_temperature, R.id.label_weather)) {
            findViewById<TextView>(id)?.setTextColor(textColor)
        }
    }

    /** Black on light backgrounds, white on dark ones. */
    fun getAdaptiveTextColor(backgroundColor: Int): Int =
        if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) Color.BLACK else Color.WHITE

    // AnalogClock takes new dial and hand drawables from API 31 on; older systems keep their own.
    fun setAnalogClockDail(clock: AnalogClock, drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= 31) clock.setDial(android.graphics.drawable.Icon.createWithBitmap(toBitmap(drawable)))
    }

    fun setAnalogClockHour(clock: AnalogClock, drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= 31) clock.setHourHand(android.graphics.drawable.Icon.createWithBitmap(toBitmap(drawable)))
    }

    fun setAnalogClockMinute(clock: AnalogClock, drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= 31) clock.setMinuteHand(android.graphics.drawable.Icon.createWithBitmap(toBitmap(drawable)))
    }

    fun setAnalogClockSecond(clock: AnalogClock, drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= 31) clock.setSecondHand(android.graphics.drawable.Icon.createWithBitmap(toBitmap(drawable)))
    }

    private fun toBitmap(drawable: Drawable): android.graphics.Bitmap {
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 96
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 96
        val bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }
}
