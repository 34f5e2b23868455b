package com.galnerel.edit.studio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.callbacks2.ParamListener

/**
 * Labelled slider row of the effect sheets. The label is the layout's android:text, the bar's
 * range 0..android:max (100 when not given) and seekType its android:tag. On every progress change
 * onValueChanged runs, and listener and onProgressChanged get (seekType, progress); a listener that
 * is also a SeekBar listener gets the bar's own onProgressChanged.
 */
class SeekbarContainerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    SeekBar.OnSeekBarChangeListener {

    class Binding(val label: TextView, val progressBar: SeekBar) {
        val seekBar: SeekBar get() = progressBar
    }

    val binding: Binding
    val seekBar: Binding get() = binding
    val slider: Binding get() = binding
    val sliderBinding: Binding get() = binding
    val seekType: String? = attrs?.getAttributeValue(ANDROID_NS, "tag")
    var onValueChanged: (() -> Unit)? = null
    var listener: ParamListener? = null
    var onProgressChanged: ParamListener? = null
    /** The progress a reset goes to after the type's default; -1 when there is none. */
    var defaultProgress: Int = -1

    init {
        orientation = HORIZONTAL
        val label = TextView(context)
        val textRes = attrs?.getAttributeResourceValue(ANDROID_NS, "text", 0) ?: 0
        label.text = if (textRes != 0) context.getString(textRes) else attrs?.getAttributeValue(ANDROID_NS, "text")
        val bar = SeekBar(context)
        bar.max = attrs?.getAttributeIntValue(ANDROID_NS, "max", 100) ?: 100
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        binding = Binding(label, bar)
        bar.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onValueChanged?.invoke()
        listener?.setValue(seekType, progress.toFloat())
        (listener as? SeekBar.OnSeekBarChangeListener)?.onProgressChanged(seekBar, progress, fromUser)
        onProgressChanged?.setValue(seekType, progress.toFloat())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
