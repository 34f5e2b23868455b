/*
 * Fills the grid in the background: onCreateView returns the four-column list at once, while a
 * coroutine on the IO dispatcher reads the folder and hands the found images, or an empty list, to
 * ResultHandler on the main thread. A tap on a cell calls importImage, which copies that file on
 * the IO dispatcher and only then, on the main thread, notifies the editor and closes the sheet.
 */
package app.imageselect

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documentfile.DocumentFile
import app.iconeditor.BaseBottomSheetFragment
import app.util.copyFileFromUri
import com.galnerel.edit.studio.MainActivity
import java.io.File
import jalrovik.ui.ResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Imports an image for the icon studio: lists the images in the imageType child ("decoration" or
 * "texture") of the storage folder the user granted (app_prefs / icon_studio_dir_uri); a pick is
 * copied to the app's icon_studio/<imageType> folder, where the sheets list it, and the editor redraws.
 */
class ImageSelectDialog : BaseBottomSheetFragment() {
    /**
     * Must be set before onCreateView runs, because it names both the folder that is listed and
     * the folder the copy lands in.
     */
    var imageType: String = "decoration"
    val adapter = ImageFileAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        lifecycleScope.launch(Dispatchers.IO) {
            // An empty stored value means no folder was granted, so root stays null and the grid
            // gets an empty list.
            val uri = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("icon_studio_dir_uri", "")!!
            val root = uri.takeIf { it.isNotEmpty() }?.let { DocumentFile.fromTreeUri(context, Uri.parse(it)) }
            // Only the first child named exactly imageType is listed, and the extension test
            // ignores case, so "Leaf.PNG" passes. A file with no name is dropped.
            val images = root?.listFiles()?.find { it.name == imageType }?.listFiles()
                ?.filter { f -> listOf(".png", ".jpg", ".jpeg", ".webp").any { f.name?.lowercase()?.endsWith(it) == true } }
            withContext(Dispatchers.Main) { ResultHandler(this@ImageSelectDialog, 3)(images ?: emptyList<DocumentFile>()) }
        }
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@ImageSelectDialog.adapter
        }
    }

    fun importImage(file: DocumentFile) {
        val context = requireContext()
        lifecycleScope.launch(Dispatchers.IO) {
            // For example, imageType "texture" and a file "a.png" go to icon_studio/texture/a.png
            // under the app's external files folder.
            copyFileFromUri(context, file, File(context.getExternalFilesDir(null), "icon_studio/$imageType/${file.name}"))
            withContext(Dispatchers.Main) {
                MainActivity.notifyConfigChanged(context)
                dismiss()
            }
        }
    }

    class ImageFileAdapter(val dialog: ImageSelectDialog) : ListAdapter<DocumentFile, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<DocumentFile>() {
            /**
             * Rows are matched by URI, but their contents are compared by name only.
             */
            override fun areItemsTheSame(a: DocumentFile, b: DocumentFile) = a.uri == b.uri
            override fun areContentsTheSame(a: DocumentFile, b: DocumentFile) = a.name == b.name
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The cell is 72 dp square; at density 2.0 that is 144 px.
            val size = (parent.resources.displayMetrics.density * 72).toInt()
            val image = ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = getItem(position)
            (holder.itemView as ImageView).setImageURI(file.uri)
            holder.itemView.setOnClickListener { dialog.importImage(file) }
        }
    }
}
