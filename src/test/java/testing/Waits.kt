package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds (background loads answer on their own threads), for at most 30 s. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
