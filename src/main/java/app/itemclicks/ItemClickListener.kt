package app.itemclicks

import android.view.View
import app.iconeditor.DecorationAdapter
import app.iconeditor.EditMenuListener
import app.iconeditor.IconEditItem
import app.iconeditor.IconGridFragment
import com.galnerel.edit.studio.MainActivity
import com.google.gson.Gson

/** Click on a row at position. Kind 2: an effect menu cell tells its menu which item was picked. Kind 3: the decoration row's remove button removes that decoration. */
class ItemClickListener(val position: Int, val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // An effect cell first keeps the config as it is, for the editor's Undo.
        if (kind == 2) ((target as IconGridFragment).activity as? MainActivity)?.let { it.undoJson = Gson().toJson(it.editableIconConfigState.value) }
        if (kind == 2) (target as EditMenuListener).onEditItemSelected((target as IconGridFragment).items[position] as IconEditItem)
        if (kind == 3) (target as DecorationAdapter).onRemove(position)
    }
}
