/*
 * Drags a view sideways inside a ClipContainer. The press position is kept in downX, and each move
 * asks the container to place the view at its translation plus the finger's travel.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import com.videoclip.ClipContainer

class ClipDragTouchListener(
    val container: ClipContainer
) : View.OnTouchListener {

    var downX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // event.x is relative to the view, which moves with its translation, so a fixed
                // downX keeps measuring travel from the press point.
                val dx = event.x - downX
                if (dx == 0f) return false

                val targetX = v.translationX + dx
                container.dragTo(targetX, v)

                container.onPositionChanged(false)
                return false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                container.onPositionChanged(true)
                return false
            }
        }
        return false
    }
}
