package app.holder

import android.view.View
import kotlinx.coroutines.Job

/** Cancels a preview cell's icon load when its view leaves the window. */
class IconViewDetachListener(val job: Job, val holder: ItemViewHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        job.cancel()
        v.removeOnAttachStateChangeListener(this)
    }
}
