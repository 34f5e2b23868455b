package app.iconeditor

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** Cell of the texture choice strip: the texture's image. */
class TextureImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
