package app.iconeditor

/** One cell of an effect menu grid: type names the effect and is shown as the label. */
class IconEditItem(val type: String, val iconRes: Int) {
    val label: String get() = type
}
