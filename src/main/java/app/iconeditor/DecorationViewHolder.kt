package app.iconeditor

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LibDecorationDisplayItemBinding

/** Holder of one row of the chosen decorations. */
class DecorationViewHolder(val binding: LibDecorationDisplayItemBinding) : RecyclerView.ViewHolder(binding.root)
