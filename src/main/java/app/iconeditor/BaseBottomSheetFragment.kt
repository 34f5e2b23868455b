/*
 * A bottom sheet base class that doesn't dim the screen behind it. It routes picker results back
 * to the sheet: a picked icon pack file goes to ResultHandler, and a picked list of colours is
 * written into a colour sheet and shown. The launcher is registered as a property initializer, so
 * it exists from construction, before the fragment is created, as registerForActivityResult
 * requires.
 */
package app.iconeditor

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.documentfile.RawDocumentFile
import app.documentfile.SafDocumentFile
import com.galnerel.edit.studio.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jalrovik.ui.ResultHandler
import java.io.File

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Starts a picker (FlexibleSelectActivity) for a result: a picked icon pack goes to
     * ResultHandler (copied, unzipped and applied), a picked colour becomes the colour sheet's.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled pick, or one with no Intent, changes nothing.
            if (result.resultCode != Activity.RESULT_OK || data == null) return@registerForActivityResult
            // A missing "flag" extra reads as 0, and any flag other than ADD_ICON_PACK is taken as
            // a colour result.
            if (data.getIntExtra("flag", 0) == FlexibleSelectActivity.ADD_ICON_PACK) {
                // A "file" URI becomes a raw file from its path; any other scheme, such as
                // content, is wrapped as a storage-access document.
                val uri = data.data!!
                ResultHandler(this, ResultHandler.WHAT_CHANGE_ICONPACK)(
                    if (uri.scheme == "file") RawDocumentFile(File(uri.path!!)) else SafDocumentFile(requireContext(), uri)
                )
            } else (this as ColorEditBottomSheet).let { sheet ->
                sheet.colorInfo.hexCode = data.getIntArrayExtra("color")!!.map { String.format("#%08X", it) }.toMutableList()
                // Each int is written as eight hex digits. For example, -16777216 gives
                // "#FF000000", because %X prints an Integer as unsigned. The preview is redrawn
                // and the change is announced after the list is replaced. If this fragment is not
                // a ColorEditBottomSheet, the cast above throws.
                sheet.updateColorPreview()
                MainActivity.notifyConfigChanged(requireContext())
            }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A dim amount of 0 leaves the content behind the sheet undarkened.
            window?.setDimAmount(0f)
        }
    }
}
