/*
 * submitList swaps the list and redraws the whole grid. Each bind finds a config's folder through
 * its title and decodes that preview file during binding.
 */
package jalrovik.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.sources.MultiActionClickListener
import com.welrovan.plauncher.R
import java.io.File

/**
 * Grid of the user's saved icon configs, each shown with the preview.png saved beside its
 * configs.json; a tap opens it in the editor.
 */
class IconPackAdapter(val context: Context) : RecyclerView.Adapter<IconViewHolder>() {
    var items: List<IconConfig> = emptyList()

    fun submitList(list: List<IconConfig>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IconViewHolder(LayoutInflater.from(context).inflate(R.layout.lib_icon_config_item, parent, false))

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val config = items[position]
        holder.title.text = config.title
        // The title is used as the folder name: for example, title Neon reads
        // icon_studio/configs/Neon/preview.png.
        val preview = File(context.getExternalFilesDir(null), "icon_studio/configs/${config.title}/preview.png")
        // A missing file sets a null bitmap, which clears the view, so a recycled holder never
        // shows an earlier item's preview.
        holder.preview.setImageBitmap(if (preview.exists()) BitmapFactory.decodeFile(preview.absolutePath) else null)
        holder.itemView.setOnClickListener(MultiActionClickListener(1, holder, config))
    }
}
