package com.p.launcher.widget.custom

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet to pick the style of one compose clock/weather widget. */
class ComposeClockWeatherBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var composeWidgetView: ComposeClockWeatherWidgetView
}
