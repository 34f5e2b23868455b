package com.ixlevia.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import animation.AnimatorWrapper

/**
 * A button that opens a column of menu items above it. The last child is the menu button; the
 * other children are the items, hidden while the menu is closed. Opening turns the button's icon
 * from startValue to endValue and shows the items one after another (ClickActionHandler action 0).
 */
class FloatingActionMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The turn of the button's icon: the animator (in animatorHolder.wrapper) and its ends. */
    class IconAnimation(val animatorHolder: AnimatorHolder, val startValue: Float, val endValue: Float, val interpolator: Interpolator)

    class AnimatorHolder(@JvmField var wrapper: Any)

    @JvmField
    var isOpen = false

    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    @JvmField
    var animationDuration = 300

    @JvmField
    var itemAnimationDelay = 50

    @JvmField
    val iconAnimation: IconAnimation

    init {
        orientation = VERTICAL
        val animator = ValueAnimator()
        animator.addUpdateListener { menuButton?.rotation = it.animatedValue as Float }
        iconAnimation = IconAnimation(AnimatorHolder(AnimatorWrapper(animator)), 0f, 135f, OvershootInterpolator())
    }

    val menuItemCount: Int
        get() = childCount

    val menuButton: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== menuButton) child.visibility = View.GONE
        }
        menuButton?.setOnClickListener(ClickActionHandler(this, 0))
    }

    /** Hides the items and turns the icon back. */
    fun close() {
        if (!isOpen) return
        isOpen = false
        uiHandler.removeCallbacksAndMessages(null)
        val animator = (iconAnimation.animatorHolder.wrapper as AnimatorWrapper).animator as ValueAnimator
        animator.cancel()
        animator.setFloatValues(iconAnimation.endValue, iconAnimation.startValue)
        animator.duration = animationDuration.toLong()
        animator.start()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== menuButton) child.visibility = View.GONE
        }
    }
}
