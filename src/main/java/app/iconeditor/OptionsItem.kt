/*
 * Holds a list entry's display name and an integer resource id; equality compares both.
 */
package app.iconeditor

data class OptionsItem(
    val name: String,
    val resId: Int
)
