/*
 * Handles a tap on a decoration list position. The position one past the last item creates a new
 * Decoration, appends it and refills the adapter from list. Any other position selects that
 * existing decoration, and both paths then rebind the fragment's controls.
 */
package app.iconeditor

import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.bean.Decoration

class DecorationAddListener(val recyclerView :RecyclerView,
                            val fragment: DecorationConfigFragment,
                            val list: ArrayList<Decoration>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position == list.size) {
            fragment.decoration = Decoration()
            fragment.decorations.add(fragment.decoration)
            val adapter = recyclerView.adapter as DecorationAdapter
            adapter.decorations.clear()
            adapter.decorations.addAll(list)
            adapter.notifyDataSetChanged()
        } else {
            fragment.decoration = list[position]

        }
        fragment.bindControls()
    }
}
