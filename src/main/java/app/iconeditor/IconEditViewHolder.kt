package app.iconeditor

import androidx.recyclerview.widget.RecyclerView
import iconeditbinding.IconEditItemBinding

/** A cell of an effect menu grid (layout lib_icon_edit_item_layout). */
class IconEditViewHolder(val binding: IconEditItemBinding) : RecyclerView.ViewHolder(binding.root)
