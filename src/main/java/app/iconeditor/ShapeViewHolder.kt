package app.iconeditor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.views.PathView

/** A shape cell of the shape bottom sheet (layout lib_shape_edit_item). */
class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var pathView: PathView
}
