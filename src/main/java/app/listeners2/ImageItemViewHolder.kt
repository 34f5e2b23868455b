package app.listeners2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Row of the video-clip thumbnail strip (layout item_layout). */
class ImageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var imageView: ImageView
}
