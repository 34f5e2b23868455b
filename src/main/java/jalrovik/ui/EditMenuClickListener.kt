package jalrovik.ui

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The editor's menu buttons that MainActivity built as "EditMenuListener(activity, kind)" (the tree's
 * EditMenuListener is the effect menus' interface). Kind 1 saves: the name dialog, whose OK writes
 * the pack. Kind 0 exports: the saved pack folder is zipped and handed on with a share intent.
 * Kind 2 undoes: the config from before the last effect sheet comes back, and the preview redraws.
 */
class EditMenuClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.showNameDialog("Save icon pack")
            2 -> activity.undoJson?.let {
                activity.editableIconConfigState.value = Gson().fromJson(it, IconConfig::class.java)
                MainActivity.notifyConfigChanged(activity)
            }
            0 -> {
                val dir = File(activity.getExternalFilesDir(null), "icon_studio/configs/${activity.configName}")
                val zip = File(activity.cacheDir, "export/${activity.configName}.zip")
                zip.parentFile!!.mkdirs()
                ZipOutputStream(zip.outputStream()).use { out ->
                    dir.walkTopDown().filter { it.isFile }.forEach { f ->
                        out.putNextEntry(ZipEntry(f.relativeTo(dir).path))
                        f.inputStream().use { it.copyTo(out) }
                    }
                }
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".export", zip)
                val send = Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(send, null))
            }
        }
    }
}
