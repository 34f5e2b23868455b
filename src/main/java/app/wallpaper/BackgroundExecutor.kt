/*
 * Provides one process-wide single-thread executor, so tasks submitted to it run one at a time, in
 * submission order.
 */
package app.wallpaper

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutor {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        Handler(Looper.getMainLooper())
    }
}
