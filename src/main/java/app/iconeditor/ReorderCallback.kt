/*
 * Drag-to-reorder rules for the decoration list. The last row is pinned: it never moves and never
 * takes another row's place. Every other row can be dragged in any direction, and swiping is off.
 * Each accepted move swaps the two rows in the adapter's list and in the fragment's list, then
 * reports a config change.
 */
package app.iconeditor

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.Decoration
import com.galnerel.edit.studio.MainActivity
import java.util.Collections

class ReorderCallback(
        private val listAdapter: DecorationAdapter,
        private val list: ArrayList<Decoration>,
        private val fragment: DecorationConfigFragment) : ItemTouchHelper.Callback() {

    override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder): Boolean {
        // The last row can't be a drop target
        val lastRow = listAdapter.itemCount - 1
        return target.adapterPosition != lastRow
    }

    override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder): Int {
        val lastRow = listAdapter.itemCount - 1
        // The position is checked against itemCount - 1, so with four rows only row 3 gets zero
        // flags and cannot start a drag.
        return if (viewHolder.bindingAdapterPosition == lastRow) {
            makeMovementFlags(0, 0)
        } else makeMovementFlags(15, 0)

        // Swipe is disabled (0), drag is enabled in all four directions (15)
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val lastRow = listAdapter.itemCount - 1

        // The last row neither moves nor takes another row's place
        if (fromPosition != lastRow && toPosition != lastRow) {
            // Both lists are swapped at the same indices so they keep the same order. Moving row 0
            // onto row 1 swaps those two entries in each list.
            Collections.swap(listAdapter.decorations, fromPosition, toPosition)
            Collections.swap(list, fromPosition, toPosition)
            listAdapter.notifyItemMoved(fromPosition, toPosition)

            MainActivity.notifyConfigChanged(fragment.requireContext())
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled, so there is nothing to do here
    }

}
