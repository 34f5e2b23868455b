package logging

import app.gallery.ListenerAdapter

/**
 * The registered loggers (each a ListenerAdapter of kind 8, whose target holds the calling
 * thread's tag). tag() sets the tag for the next message on this thread.
 */
object AppLogger {
    @JvmField
    val loggers = ArrayList<ListenerAdapter>()

    fun tag(tag: String) {
        for (logger in loggers) {
            @Suppress("UNCHECKED_CAST")
            (logger.target as ThreadLocal<String?>).set(tag)
        }
    }
}
