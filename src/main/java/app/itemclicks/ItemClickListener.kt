package app.itemclicks

import android.view.View
import app.iconeditor.DecorationAdapter

/** Click on a row at position. Kind 3: the decoration row's remove button removes that decoration. */
class ItemClickListener(val position: Int, val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 3) (target as DecorationAdapter).onRemove(position)
    }
}
