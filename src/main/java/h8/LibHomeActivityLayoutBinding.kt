/*
 * Inflates the studio home layout and looks up its list, action and navigation views once, at
 * construction.
 */
package h8

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.plauncher.R

/** View binding of R.layout.lib_home_activity_layout (studio home). */
class LibHomeActivityLayoutBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val actionButton: View = root.findViewById(R.id.action_button)
    val navButton: View = root.findViewById(R.id.nav_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LibHomeActivityLayoutBinding {
            // Passing false keeps the parent's layout params while leaving the attaching to
            // addView below. A null parent leaves the root detached.
            val root = inflater.inflate(R.layout.lib_home_activity_layout, parent, false)
            if (attachToParent) parent?.addView(root)
            return LibHomeActivityLayoutBinding(root)
        }
    }
}
