/*
 * A RecyclerView adapter whose holder type and diff rule are fixed by the constructor that built
 * it. In icon pack mode it shows file names without their extensions and wires a click action per
 * file. In preview mode it shows a cached bitmap at once; otherwise it shows a placeholder and
 * loads the icon in the model's scope, drawing it only if the view still holds the same item. Each
 * item's click and long click actions are tied to the model.
 */
package app.iconeditor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documentfile.DocumentFile
import app.model.AppInfoItem
import app.databinding.PreviewItemBinding
import app.holder.IconLongClickListener
import app.holder.IconPreviewDiffCallback
import app.holder.IconPreviewModel
import app.holder.IconViewDetachListener
import app.holder.ItemViewHolder
import com.ironsource.dy
import com.welrovan.auto.wallpaper.sources.MultiActionClickListener
import com.welrovan.plauncher.R
import kotlinx.coroutines.launch

/**
 * Serves one of two lists, fixed by the constructor: icon pack entries for a pick callback host, or
 * app icon previews for an IconPreviewModel.
 */
@Suppress("UNCHECKED_CAST")
class IconListAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * This is either the pick callback or the IconPreviewModel, matching the constructor used.
     */
    val host: Any

    // 0 lists icon packs, any other value shows icon previews
    private val viewType: Int

    /**
     * Icon pack entries are diffed by name through IconItemDiffCallback.
     */
    constructor(host: (DocumentFile) -> Unit) : super(IconItemDiffCallback() as DiffUtil.ItemCallback<Any>) {
        this.host = host
        viewType = 0
    }

    constructor(host: IconPreviewModel) : super(IconPreviewDiffCallback() as DiffUtil.ItemCallback<Any>) {
        this.host = host
        viewType = 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the adapter's fixed mode, not a per-item type.
        when (viewType) {
            0 -> {
                val viewHolder = holder as IconPackViewHolder
                // Only the text after the last dot is dropped. "pack.zip" becomes "pack",
                // "a.b.zip" becomes "a.b", and a name with no dot stays whole.
                val file = getItem(position) as DocumentFile
                // When the name is null the name text is set to null.
                viewHolder.nameText.text = file.name?.substringBeforeLast(".")
                viewHolder.itemView.setOnClickListener(
                    MultiActionClickListener(
                        2,
                        viewHolder.adapter,
                        file
                    )
                )
            }

            else -> {
                val itemHolder = holder as ItemViewHolder
                val appInfo = getItem(position) as AppInfoItem
                val model = itemHolder.adapter.host as IconPreviewModel
                var bitmap = model.iconCache[appInfo]
                val binding = itemHolder.binding
                // The placeholder is set first, so a recycled view doesn't keep the previous
                // item's icon while loading.
                binding.ivIcon.setImageResource(R.drawable.ic_place_hold)
                if (bitmap == null) {
                    val job = model.scope.launch {
                        bitmap = model.loadIcon(appInfo)
                        // Only show the result if the view is still bound to this item
                        if (itemHolder.binding.root.getTag(R.id.tag_job) == appInfo) {
                            itemHolder.binding.ivIcon.setImageBitmap(bitmap)
                        }
                    }
                    // The tag records which item this view now shows. A later bind overwrites it,
                    // so the earlier load's check fails and its bitmap is dropped.
                    binding.root.setTag(R.id.tag_job, appInfo)
                    // IconViewDetachListener receives the job and holder, and is called when this
                    // view attaches or detaches.
                    binding.root.addOnAttachStateChangeListener(IconViewDetachListener(job, itemHolder))
                } else {
                    binding.ivIcon.setImageBitmap(bitmap)
                }
                val previewModel = host as IconPreviewModel
                binding.root.setOnLongClickListener(IconLongClickListener(previewModel, appInfo))
                binding.root.setOnClickListener(dy(4, previewModel, appInfo))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The viewType argument is ignored. getItemViewType isn't overridden here, so the mode
        // field picks the holder.
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_iconpack, parent, false)
                // The holder keeps this adapter, which bind later reads through
                // viewHolder.adapter.
                IconPackViewHolder(this, view)
            }

            else -> {
                ItemViewHolder(
                    this,
                    PreviewItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }
}
