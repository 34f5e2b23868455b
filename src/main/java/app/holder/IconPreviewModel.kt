/*
 * Shows the editor's app list from MainActivity.iconPacks as a four-column grid. IconListAdapter
 * is given this fragment so its cells can call loadIcon and onItemSelected. loadIcon renders each
 * icon on Dispatchers.Default through the activity's IconPackManager with the editable icon
 * config, then records it in iconCache. scope runs on the main thread and is cancelled in
 * onDestroy, so work launched in it ends with the sheet.
 */
package app.holder

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iconeditor.BaseBottomSheetFragment
import app.iconeditor.IconListAdapter
import app.iconmanager.IconPackManager
import app.model.AppInfoItem
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Sheet listing the editor's apps, each drawn in the current style; a tap hands the app to
 * onItemSelected and closes the sheet.
 */
class IconPreviewModel : BaseBottomSheetFragment() {
    var actionListener: Any? = null
    var onItemSelected: (Any?) -> Unit = {}
    /**
     * Keyed by app item. A repeated load of the same app overwrites its entry, and nothing in this
     * class removes entries.
     */
    val iconCache = HashMap<AppInfoItem, Bitmap>()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = IconListAdapter(this)
        // Only the list's value at creation is submitted; later changes to iconPacks are not
        // observed here.
        adapter.submitList((requireActivity() as MainActivity).iconPacks.value)
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 4)
            this.adapter = adapter
        }
    }

    /** The app's icon in the editor's current style, rendered off the main thread and cached. */
    suspend fun loadIcon(app: AppInfoItem): Bitmap {
        // Read on the caller's thread. requireActivity throws if the fragment is no longer
        // attached.
        val activity = requireActivity() as MainActivity
        // The config is read when the render runs, so each icon uses the style current at that
        // moment. false lets the config's logo colours tint the icon, and the empty list adds no
        // layers on top.
        val bitmap = withContext(Dispatchers.Default) {
            (activity.getSourceManager().value as IconPackManager).createIconBitmap(
                activity, app.sourceDrawable, app.mComponentName, false,
                activity.editableIconConfigState.value as IconConfig, arrayListOf()
            )
        }
        // Runs back on the caller's dispatcher. If the coroutine is cancelled during rendering,
        // withContext throws and nothing is cached.
        iconCache[app] = bitmap
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels unfinished loads launched in scope. A cancelled scope starts no new coroutines.
        scope.cancel()
    }
}
