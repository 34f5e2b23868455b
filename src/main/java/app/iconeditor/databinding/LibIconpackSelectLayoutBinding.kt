/*
 * Gives typed access to the icon-pack select layout's RecyclerView, looked up once by id at
 * construction. inflate creates and optionally attaches the layout; bind wraps a view inflated
 * elsewhere.
 */
package app.iconeditor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R

/** View binding of R.layout.lib_iconpack_select_layout. */
class LibIconpackSelectLayoutBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LibIconpackSelectLayoutBinding {
            val root = inflater.inflate(R.layout.lib_iconpack_select_layout, parent, false)
            // With a null parent nothing is attached, whatever attachToParent says.
            if (attachToParent) parent?.addView(root)
            return LibIconpackSelectLayoutBinding(root)
        }

        // The view must contain recycler_view, or construction throws.
        @JvmStatic
        fun bind(root: View) = LibIconpackSelectLayoutBinding(root)
    }
}
