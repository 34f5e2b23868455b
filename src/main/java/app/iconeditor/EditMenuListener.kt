package app.iconeditor

/** Told which cell of an effect menu grid was tapped. */
interface EditMenuListener {
    fun onEditItemSelected(item: IconEditItem)
}
