package jalrovik.ui

import android.view.View
import com.galnerel.edit.studio.MainActivity

/**
 * The editor's menu buttons that MainActivity built as "EditMenuListener(activity, kind)" (the tree's
 * EditMenuListener is the effect menus' interface). Kind 1 saves: the name dialog, whose OK writes
 * the pack. Kinds 0 and 2 (export and undo buttons) have no job the code names.
 */
class EditMenuClickListener(val activity: MainActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) activity.showNameDialog("Save icon pack")
    }
}
