package com.p.launcher.widget.custom

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet to pick the config of one Samsung-style clock widget. */
class SamsungClockWidgetBottomDialogFragment : BottomSheetDialogFragment() {
    lateinit var samsungClockView: SamsungClockWidgetView
}
