package app.watcher

import android.os.FileObserver

/**
 * Watches one directory and re-runs action whenever a file in it is created, deleted, moved or
 * rewritten. kind is the caller's watch kind (1: a directory's file list).
 */
class DirectoryObserver(private val action: () -> Any, path: String, val kind: Int) :
    FileObserver(path, CREATE or DELETE or MOVED_FROM or MOVED_TO or CLOSE_WRITE) {

    override fun onEvent(event: Int, path: String?) {
        action()
    }
}
