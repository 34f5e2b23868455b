/*
 * Handles the positive button of two chained dialogs for saving an icon pack under a name. The
 * name dialog (mode 0) trims the typed name and rejects a blank one. Otherwise it backs up the
 * current config folder into "temp" when there is a titled config. It then either saves at once on
 * the IO dispatcher or, if the target folder exists, shows an overwrite prompt whose positive
 * button is a mode 1 listener. Mode 1 applies the pack with the same name holder and backup, and
 * the shared Ref lets the name written in mode 0 reach the later coroutines.
 */
package jalrovik.ui

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.plauncher.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mode picks the branch in onClick. input and baseFile are untyped so they can hold an EditText
 * and a String (mode 0) or a File and a nullable File (mode 1). The casts in onClick only succeed
 * when the secondary constructor matching that mode was used.
 */
class IconNameDialogListener private constructor(val mode:Int,
                                                 val activity:MainActivity,
                                                 val parentActivity:MainActivity,
                                                 val nameRef:Ref.ObjectRef<String>,
                                                 val input:Any?,
                                                 val baseFile:Any?): DialogInterface.OnClickListener  {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(mode) {
            0 -> {
                // Trimming makes a whitespace-only entry count as empty, and "  abc " becomes
                // "abc".
                nameRef.element = (input as EditText).text.toString().trim()
                if (nameRef.element.isEmpty()) {
                    Toast.makeText(activity, "请输入有效的名称", Toast.LENGTH_SHORT).show()
                } else {
                    // For example, baseFile "/x/configs" and name "abc" give "/x/configs/abc".
                    val path = File(baseFile as String, nameRef.element)
                    // Copy the current config into a "temp" folder
                    // ("Default" blanks the title, which would name the configs folder itself: no backup then)
                    val backupFile = if (parentActivity.needsNewIconPack || (parentActivity.iconConfigFlow.value as IconConfig?)?.title.isNullOrEmpty()) null else {
                                val tempDir = File(
                                        "${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs",
                                        "temp"
                                )
                                val configDir = File(
                                        "${activity.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs",
                                        (parentActivity.iconConfigFlow.value as IconConfig?)?.title
                                )
                                // Emptying temp first means it holds only the current config, not
                                // files from an earlier backup; since it is empty, the
                                // no-overwrite copy meets no clashes.
                                if (tempDir.exists()) tempDir.deleteRecursively()
                                tempDir.mkdirs()
                                configDir.copyRecursively(tempDir, false)
                                tempDir
                            }
                    // The backup was already made above, so it exists even if the user cancels the
                    // overwrite prompt.
                    if (path.exists()) {
                        MaterialAlertDialogBuilder(parentActivity, R.style.Lib_M3_Dark_Dialog)
                                .setTitle("警告")
                                .setMessage("该名称已存在，是否覆盖？")
                                .setPositiveButton("覆盖", IconNameDialogListener(
                                        parentActivity,
                                        path,
                                        activity,
                                        nameRef,
                                        backupFile
                                ))
                                .setNegativeButton("取消", null)
                                .show()
                    } else {
                        parentActivity.lifecycleScope.launch(Dispatchers.IO) {
                            saveIconPackCoroutine(path, parentActivity, activity, nameRef, backupFile)
                        }
                    }
                }
            }
            else -> {
                val file = input as File
                val backupFile = baseFile as File?
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    applyIconPackCoroutine(file, activity, parentActivity, nameRef, backupFile)
                }
            }
        }
    }

    constructor(activity:MainActivity,
                input:File,
                parentActivity:MainActivity,
                nameRef:Ref.ObjectRef<String>,
                baseFile:File?):this(1, activity, parentActivity, nameRef, input, baseFile)

    constructor(nameRef:Ref.ObjectRef<String>,
                input:EditText,
                activity:MainActivity,
                baseFile:String,
                parentActivity:MainActivity):this(0, activity, parentActivity, nameRef, input, baseFile)
}
