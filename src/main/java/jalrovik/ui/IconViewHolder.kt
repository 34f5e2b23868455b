package jalrovik.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R

/** Cell of the studio home grid: a saved config's preview and title. */
class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val preview: ImageView = itemView.findViewById(R.id.preview)
    val title: TextView = itemView.findViewById(R.id.title)
}
