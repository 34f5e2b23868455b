/*
 * Single-argument callback whose mode decides both what target is and how the result is applied.
 * The cases are selecting the previewed app, switching the icon pack shown in the logo edit sheet,
 * setting a texture type, or filling an image picker's list.
 */
package jalrovik.ui

import android.app.ProgressDialog
import androidx.lifecycle.lifecycleScope
import app.imageselect.ImageSelectDialog
import app.iconeditor.CopyIconPackAction
import app.iconeditor.LogoEditBottomSheet
import app.iconeditor.OptionsItem
import app.iconeditor.TextureConfigFragment
import app.liveeffect.util.LiveEffectUtils
import app.model.AppInfoItem
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultHandler(val target: Any?, val mode: Int): (Any?) -> Unit {
    override operator fun invoke(result: Any?) {
        when(mode) {
            WHAT_INIT_SELECTED_CONFIG -> {
                val info = result as AppInfoItem
                val target = target as MainActivity
                target.configLoadState.value = info
                val selected = target.configLoadState.value as AppInfoItem?
            }
            WHAT_CHANGE_ICONPACK -> {
                (result as app.documentfile.DocumentFile).also {
                    val target = (target as LogoEditBottomSheet)
                    // The label drops the extension, so "Neon.zip" shows as "Neon".
                    target.binding.iconPackText.text = "当前IconPack: " + it.name!!.substringBeforeLast(".")
                    // The check uses the full name, extension included; Default clears the
                    // editable config's title instead of loading a pack.
                    if (it.name == "Default") {
                        (target.context as MainActivity).editableIconConfigState.value = (((target.context as MainActivity).editableIconConfigState.value as IconConfig).copy(title = ""))
                    } else {
                        val name = it.name!!.substringBeforeLast(".")
                        // The zip sits beside the pack directory with ".zip" appended, for example
                        // ".../Neon" and ".../Neon.zip".
                        val zipFileName = "${LiveEffectUtils.getIconPackDir(target.requireContext(), name)}.zip"
                        val zipFile = File(zipFileName)
                        val targetFile = File(LiveEffectUtils.getIconPackDir(target.requireContext(), name))

                        // The dialog is indeterminate and not cancellable, and it is handed to the
                        // copy action, which runs on the sheet's IO scope.
                        val dialog = ProgressDialog.show(target.requireContext(), "请稍候", "正在加载图标包...", true, false)
                        target.lifecycleScope.launch(Dispatchers.IO) {
                            CopyIconPackAction(targetFile, target, it, zipFile, dialog, name).run()
                        }
                    }
                }
            }
            WHAT_CHANGE_OPTION -> {
                (result as OptionsItem).also {
                    val target = (target as TextureConfigFragment)
                    target.texture.type = it.name
                    // After the chosen option's name is stored as the texture type, listeners are
                    // told the config changed.
                    MainActivity.notifyConfigChanged(target.requireContext())
                }
            }
            else -> {
                // Any mode other than the three constants lands here, and a null result is passed
                // on as a null list.
                val list = result as List<*>?
                (target as ImageSelectDialog).adapter.submitList(list as List<app.documentfile.DocumentFile>?)
            }
        }
    }

    companion object {
        const val WHAT_INIT_SELECTED_CONFIG = 0
        const val WHAT_CHANGE_ICONPACK = 1
        const val WHAT_CHANGE_OPTION = 2
    }
}
