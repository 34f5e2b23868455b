/*
 * Inflates the activity_main editor layout and resolves each of its views once, when the binding
 * is built, so callers read them as plain properties instead of searching the view tree again. The
 * constructor is private, so inflate is the only way to get a binding; it always inflates detached
 * and attaches the root afterwards only on request.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welrovan.plauncher.R

/** View binding of R.layout.activity_main (icon studio editor). */
class ActivityMainBinding private constructor(val root: View) {
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val viewPager: ViewPager = root.findViewById(R.id.view_pager)
    val canvasView: View = root.findViewById(R.id.canvas_view)
    val previewContainer: View = root.findViewById(R.id.preview_container)
    val previewImage: ImageView = root.findViewById(R.id.preview_image)
    /** The same preview image, under the name the preview drawing and the zoom buttons use. */
    val iconPreview: ImageView = previewImage
    val scaleText: TextView = root.findViewById(R.id.scale_text)
    val loadingView: View = root.findViewById(R.id.loading_view)
    val contentView: View = root.findViewById(R.id.content_view)
    val backButton: View = root.findViewById(R.id.back_button)
    val zoomButton: View = root.findViewById(R.id.zoom_button)
    val saveButton: View = root.findViewById(R.id.save_button)
    val undoButton: View = root.findViewById(R.id.undo_button)
    val redoButton: View = root.findViewById(R.id.redo_button)
    val exportButton: View = root.findViewById(R.id.export_button)
    val shareButton: View = root.findViewById(R.id.share_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMainBinding {
            // Passing parent while not attaching lets the inflater build the root's layout params
            // for that parent; any attachment happens on the next line instead.
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            // With the defaults (no parent, false) the root stays detached; a true flag with a
            // null parent also adds nothing.
            if (attachToParent) parent?.addView(root)
            return ActivityMainBinding(root)
        }
    }
}
