package app.iconeditor

/** One file of an icon-resource directory: its name and whether it is offered. */
class IconItem(val name: String, val enabled: Boolean = true)
