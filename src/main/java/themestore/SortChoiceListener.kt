package themestore

import android.content.DialogInterface

/**
 * The theme store's sort dialog: the picked row's sort value (choices[which]: 0 random, 1 sorted,
 * 2 newest first) is stored as "theme_latest_sort", and the latest page reloads in that order.
 */
class SortChoiceListener(val fragment: ThemeStoreFragment, val choices: IntArray) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.activity ?: return
        context.getSharedPreferences("store_pref_file", 0).edit()
            .putInt("theme_latest_sort", choices[which]).apply()
        dialog.dismiss()
        fragment.latestView?.update()
    }
}
