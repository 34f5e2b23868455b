/*
 * Runs ShowLoadingAction as a coroutine body, built with a RecyclerView, a hidden loading view and
 * null, and checks that it toasts "Loading" and makes the view visible.
 */
package app.clockstyle

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShowLoadingActionTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun launchedItToastsLoadingAndShowsTheLoadingView() {
        val context = RuntimeEnvironment.getApplication()
        val loading = View(context).apply { visibility = View.GONE }
        val action = ShowLoadingAction(RecyclerView(context), loading, null)
        // The cast lets the action be passed to launch as a suspend block; join inside runBlocking
        // waits for it to finish before the toast and the visibility are read.
        runBlocking { launch(block = action as suspend CoroutineScope.() -> Unit).join() }
        assertEquals("Loading", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, loading.visibility)
    }
}
