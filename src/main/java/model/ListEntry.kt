package model

/** A list row known by its key. */
data class ListEntry(val key: String)
