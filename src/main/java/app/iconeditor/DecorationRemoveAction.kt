/*
 * Removes the decoration at the Int position it is invoked with. It then copies the remaining
 * decorations into the adapter's list, redraws the list and reports the config change.
 */
package app.iconeditor

import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.Decoration

class DecorationRemoveAction(
    private val decorations: ArrayList<Decoration>,
    private val recyclerView: RecyclerView,
    private val fragment: DecorationConfigFragment
) :
    (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // The argument must be an Int; any other value throws ClassCastException.
        val position = o as Int
        decorations.removeAt(position)
        val adapter = recyclerView.adapter as DecorationAdapter
        val list = adapter.decorations
        list.clear()
        list.addAll(decorations)
        adapter.notifyDataSetChanged()
        MainActivity.notifyConfigChanged(fragment.requireContext())
        return Unit
    }
}
