package app.iconeditor

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.iconeditor.databinding.LibIconpackSelectLayoutBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.galnerel.edit.studio.MainActivity
import com.welrovan.plauncher.R
import jalrovik.ui.ResultHandler
import java.io.File
import app.documentfile.DocumentFile
import app.documentfile.RawDocumentFile
import app.documentfile.SafDocumentFile

/**
 * Dialog listing the icon packs; the default entry is always first, and a pick is written to
 * MainActivity.currentPackName (when shown in the editor) and handed to helper before it closes.
 */
class IconPackSelectFragment : DialogFragment() {
    lateinit var binding: LibIconpackSelectLayoutBinding
    lateinit var adapter: IconListAdapter
    val jalroVikDir =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon_studio").absolutePath
    var helper: ((Any?) -> Unit)? = null
    /**
     * Built from a plain relative File named "Default". The click handler recognises this entry
     * only by that literal string.
     */
    val defaultIconPack = RawDocumentFile(File("Default")) // System default entry

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.let { window ->
            val shapeDrawable = MaterialShapeDrawable().apply {
                // 24dp in pixels at the system density, e.g. density 2.75 gives 66px. toInt()
                // drops any fraction before it becomes a float again.
                val radiusPx = 24f * Resources.getSystem().displayMetrics.density // corner radius in pixels
                setCornerSize(AbsoluteCornerSize(radiusPx.toInt().toFloat()))
                setPaintStyle(Paint.Style.FILL)
                // Fill with colorSurface; white when there is no context
                val fallbackColor = Color.WHITE
                val context = requireContext()
                var fillColor = fallbackColor

                context?.let {
                    val typedArray = context.obtainStyledAttributes(
                        intArrayOf(
                            R.attr.colorSurface
                        )
                    )
                    // If colorSurface does not resolve, getColor returns its default 0
                    // (transparent), not the white fallback.
                    fillColor = typedArray.getColor(0, 0)
                    typedArray.recycle()
                }

                setTint(fillColor)
            }
            // Replacing the window background gives the dialog its rounded, tinted shape.
            window.setBackgroundDrawable(shapeDrawable)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LibIconpackSelectLayoutBinding.inflate(inflater, container, false)

        // A value of "Default" is stored as "none". Other values lose a ".zip" suffix, e.g.
        // "Mono.zip" becomes "Mono".
        adapter = IconListAdapter(
            { documentFile ->
                Log.d("LogoStudio", "Selected icon pack: ${documentFile.name}")
                // Save the selected icon pack
                (requireContext() as? MainActivity)?.currentPackName?.value =
                    if (documentFile.name == "Default") "none" else documentFile.name!!.removeSuffix(".zip")
                helper?.invoke(documentFile)
                // Dismiss the dialog
                dismiss()
            }
        )


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Get the icon pack directory
        val iconPackDirPath = "$jalroVikDir/iconpack/"
        val iconPackDir = File(iconPackDirPath)
        // Read the saved icon studio folder
        val sharedPreferences = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

        // An empty string means no folder has been chosen yet. Only a non-empty value is parsed as
        // a URI.
        val existingJalroVikDirUri = sharedPreferences.getString("icon_studio_dir_uri", "")!!
        val rootDirectory: SafDocumentFile? = existingJalroVikDirUri.takeIf { it.isNotEmpty() }
            ?.let { uriString -> DocumentFile.fromTreeUri(requireContext(), Uri.parse(uriString)) }
        val defaultIconPacks: DocumentFile = defaultIconPack
        // With no stored folder, or when it does not exist, only the default entry is offered.
        if (rootDirectory == null || !rootDirectory.exists()) {
            adapter.submitList(listOf(defaultIconPacks))
        } else {
            // Only the child matched by "iconpack" is scanned, and only entries ending in ".zip"
            // are listed after the default. If either step yields null, the list holds only the
            // default entry.
            val iconPackDir = rootDirectory.listFiles().find { it.name == "iconpack" }
            val zipFiles = iconPackDir?.listFiles()?.filter { it.name?.endsWith(".zip") == true }
            zipFiles?.let { adapter.submitList(listOf(defaultIconPacks) + it) } ?: adapter.submitList(listOf(defaultIconPacks))

        }

        return binding.root
    }
}
