package com.p.launcher.flip

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The flip widget's configuration sheet: picking an option keeps its id and closes the sheet. */
class FlipWidgetConfigBottomSheet : BottomSheetDialogFragment() {
    @JvmField var selectedId: Int = View.NO_ID

    companion object {
        @JvmStatic
        fun onConfigClick(sheet: FlipWidgetConfigBottomSheet, v: View) {
            sheet.selectedId = v.id
            sheet.dismissAllowingStateLoss()
        }

        /** The posted task once the sheet is shown: it opens fully. */
        @JvmStatic
        fun onPostedTask(sheet: FlipWidgetConfigBottomSheet?) {
            (sheet?.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
