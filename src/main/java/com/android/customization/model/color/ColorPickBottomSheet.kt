/*
 * Shows a bottom sheet that holds a hue slider and a saturation slider. Both sliders get the same
 * `DelegatingCallback` built from this fragment, so a finished drag on either one reaches that
 * callback. The layout comes from the resource id given to the constructor.
 */
package com.android.customization.model.color

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.parcel.DelegatingCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrovan.plauncher.R

/**
 * `theme` is a layout resource id, and `onCreateView` inflates it.
 */
class ColorPickBottomSheet(
    @LayoutRes private val theme: Int,
) : BottomSheetDialogFragment() {

    /**
     * Set only in `onCreateView` when inflation succeeds. Reading either field before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var colorHubView: ColorPickHueView
    lateinit var alphaSeekBar: ColorPickSatView

    var colorChangeHandler: ColorPickerCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Lightens the dim behind the sheet. The `!!` throws if the dialog has no window.
        window!!.setDimAmount(0.1f)
        return dialog
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = inflater.inflate(theme, container, false)
        if (view != null) {
            colorHubView = view.findViewById(R.id.hue_seekbar)
            alphaSeekBar = view.findViewById(R.id.alpha_seekbar)

            // A single listener instance is shared by both sliders.
            val listener = DelegatingCallback(this, 16)
            colorHubView.setListener(listener)
            alphaSeekBar.setListener(listener)
        }
        return view
    }
}
