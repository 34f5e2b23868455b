package app.iconeditor

import androidx.recyclerview.widget.DiffUtil
import app.documentfile.DocumentFile

class IconItemDiffCallback : DiffUtil.ItemCallback<DocumentFile>() {
    /**
     * Items are the same entry when the names match; their contents are compared with equals.
     */
    override fun areItemsTheSame(oldItem: DocumentFile, newItem: DocumentFile): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: DocumentFile, newItem: DocumentFile): Boolean {
        return oldItem == newItem
    }

}
