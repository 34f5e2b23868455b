package app.iconeditor

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Cell of the decoration choice strip: the decoration's image. */
class DecorationImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
