package com.videoclip

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iconpack.MultiTypeAdapter
import app.listeners2.ClipScrollListener

/**
 * Video trim range selector: a left and a right handle that the user drags (app.listeners2's touch
 * listeners move them) and a position marker kept between them. The range and the position are
 * reported to [listener] as fractions of the container's width; `done` is true once a drag ends.
 */
class ClipContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Listener {
        fun onRangeChanged(start: Float, end: Float, done: Boolean)
        fun onPositionChanged(position: Float, done: Boolean)
    }

    private val leftHandle = View(context)
    val rightHandle = View(context)

    /** x of the left handle's left edge, and its right edge. */
    var leftHandleX = 0f
    var leftHandleEnd = 0

    /** x of the right handle's left edge. */
    var rightHandleX = 0f

    /** Smallest distance kept between the two handles. */
    var minHandleGap = 0f

    /** Position marker's x (its translation), as last set by [dragTo]. */
    var positionX = 0f
    var listener: Listener? = null

    /** Frame thumbnails of the clip shown under the handles (null where a frame isn't extracted yet), and their width. */
    val thumbnailPaths = ArrayList<String?>()
    var thumbnailWidth = 0

    /** The frame strip under the handles (MultiTypeAdapter 1); scrolling it moves the range (ClipScrollListener). */
    val thumbnailList = RecyclerView(context)

    /** Length in px of the whole video on the strip; 0 (no strip): the container's width. */
    var stripLength = 0f

    init {
        thumbnailList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        thumbnailList.adapter = MultiTypeAdapter(this, 1)
        thumbnailList.addOnScrollListener(ClipScrollListener(this))
        addView(thumbnailList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val handleWidth = (16 * resources.displayMetrics.density).toInt()
        leftHandle.setBackgroundColor(Color.DKGRAY)
        rightHandle.setBackgroundColor(Color.DKGRAY)
        addView(leftHandle, LayoutParams(handleWidth, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(rightHandle, LayoutParams(handleWidth, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        leftHandleX = leftHandle.left + leftHandle.translationX
        leftHandleEnd = (leftHandleX + leftHandle.width).toInt()
        rightHandleX = rightHandle.left + rightHandle.translationX
    }

    fun getLeftHandle(): View = leftHandle

    fun onRangeChanged(done: Boolean) {
        // A share of the whole video: the strip's scroll plus the handles' place.
        val length = if (stripLength > 0) stripLength else width.toFloat()
        val offset = thumbnailList.computeHorizontalScrollOffset()
        if (length > 0) listener?.onRangeChanged((offset + leftHandleEnd) / length, minOf(1f, (offset + rightHandleX) / length), done)
    }

    fun onPositionChanged(done: Boolean) {
        val length = if (stripLength > 0) stripLength else width.toFloat()
        val offset = thumbnailList.computeHorizontalScrollOffset()
        if (length > 0) listener?.onPositionChanged((offset + positionX) / length, done)
    }

    /** Moves the position marker to x, kept between the left handle's end and the right handle. */
    fun dragTo(x: Float, marker: View) {
        val max = maxOf(leftHandleEnd.toFloat(), rightHandleX - marker.width)
        positionX = x.coerceIn(leftHandleEnd.toFloat(), max)
        marker.translationX = positionX
    }
}
