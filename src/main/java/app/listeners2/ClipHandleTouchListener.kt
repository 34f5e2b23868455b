/*
 * Moves one of the two trim handles of a ClipContainer by touch: mode 0 drives the left handle,
 * and any other value drives the right. Each move clamps the handle so it stays in bounds and at
 * least minHandleGap from the other handle. It then stores the new position in the container,
 * reports onRangeChanged(false) and redraws. Release or cancel reports onRangeChanged(true).
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import com.videoclip.ClipContainer

class ClipHandleTouchListener(
    val container: ClipContainer,
    val mode: Int
) : View.OnTouchListener {

    var downX = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val cc = container

        when (mode) {

            0 -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        return false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - downX
                        if (dx == 0f) return false

                        // For the left handle, translation never goes below 0, and its right edge
                        // stops minHandleGap short of rightHandleX. E.g. rightHandleX 500, gap 40
                        // and width 30 cap the translation at 430.
                        var target = view.translationX + dx
                        if (target < 0f) target = 0f

                        val maxRight = cc.rightHandleX - cc.minHandleGap
                        if (target + view.width > maxRight) {
                            target = maxRight - view.width
                        }

                        view.translationX = target
                        // leftHandleX is the translation plus the layout left of getLeftHandle(),
                        // which gives a container x; leftHandleEnd is its right edge truncated to
                        // Int.
                        cc.leftHandleX = target + cc.getLeftHandle().left
                        cc.leftHandleEnd = (cc.leftHandleX + view.width).toInt()

                        cc.onRangeChanged(false)
                        cc.invalidate()
                        return false
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        cc.onRangeChanged(true)
                        return false
                    }
                }
                return false
            }

            else -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        return false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - downX
                        if (dx == 0f) return false

                        var target = view.translationX + dx
                        // For the right handle, translation stays at or below 0, and cc.width -
                        // view.width is treated as its untranslated left. With width 1000, handle
                        // widths 30, leftHandleX 100 and gap 40, the floor is -(1000 - 170 - 30) =
                        // -800.
                        if (target > 0f) target = 0f

                        val maxLeft = cc.getLeftHandle().width + cc.leftHandleX + cc.minHandleGap
                        if (cc.width - view.width + target < maxLeft) {
                            target = -(cc.width - (cc.getLeftHandle().width + cc.leftHandleX + cc.minHandleGap) - view.width)
                        }

                        view.translationX = target
                        cc.rightHandleX = view.left + target

                        cc.onRangeChanged(false)
                        cc.invalidate()
                        return false
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        cc.onRangeChanged(true)
                        return false
                    }
                }
                return false
            }
        }
    }
}
