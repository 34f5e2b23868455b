package app.iconeditor

import android.app.ProgressDialog
import com.galnerel.edit.studio.MainActivity

class ApplyIconPackAction(
    val progressDialog: ProgressDialog,
    val parentFragment: LogoEditBottomSheet,
    val packName: String
) {
    /**
     * Runs on Dispatchers.Main when called from CopyIconPackAction. The config state's value must
     * be non-null, and only the icon pack changes in the copy.
     */
    suspend fun run() {
        progressDialog.dismiss()
        (parentFragment.context as MainActivity).editableIconConfigState.value = (
            (parentFragment.context as MainActivity).editableIconConfigState.value!!.copy(
                iconPack = packName
            )
        )
    }
}
