package app.iconeditor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R

/** Row of the icon-pack chooser: the pack's name; adapter is the list it belongs to. */
class IconPackViewHolder(val adapter: IconListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameText: TextView = itemView.findViewById(R.id.name_text)
}
