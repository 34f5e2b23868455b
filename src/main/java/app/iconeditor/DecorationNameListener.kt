/*
 * Renames the selected decoration from the chosen option, signals a config change and redraws the
 * decoration list.
 */
package app.iconeditor

import com.galnerel.edit.studio.MainActivity

class DecorationNameListener(val owner: DecorationConfigFragment) : (OptionsItem) -> Unit {

    override fun invoke(decorationItem: OptionsItem) {
        owner.decoration.name = decorationItem.name
        MainActivity.notifyConfigChanged(owner.requireContext())
        owner.decorationListAdapter.notifyDataSetChanged()
    }
}
