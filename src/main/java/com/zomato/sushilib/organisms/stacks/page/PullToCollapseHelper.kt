package com.zomato.sushilib.organisms.stacks.page

import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the user drag a page vertically; released past [collapseThresholdFraction] of its height,
 * the page collapses, otherwise it settles back.
 */
class PullToCollapseHelper(private val page: ExpandablePageLayout) {

    interface OnPullListener {
        /**
         * [isClear] is true while the pull is far enough for a release to collapse the page.
         */
        fun onStateChanged(isClear: Boolean)

        /**
         * The page moved from translation [start] to [end]; [root] when it is back at rest,
         * [controlBar] when the pull is upwards, [closeAnimation] when the release collapses it.
         */
        fun onLayoutChanged(start: Float, end: Float, root: Boolean, controlBar: Boolean, closeAnimation: Boolean)
    }

    val listeners: MutableList<OnPullListener> = mutableListOf()
    var collapseThresholdFraction = DEFAULT_COLLAPSE_THRESHOLD_FRACTION
    private val touchSlop = ViewConfiguration.get(page.context).scaledTouchSlop
    private var downY = 0f
    private var pulling = false
    private var isClear = false

    fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a pull that no child can scroll any further starts dragging the page.
                val dy = event.rawY - downY
                if (abs(dy) > touchSlop && !page.canScrollVertically(if (dy > 0) -1 else 1)) pulling = true
            }
        }
        return pulling
    }

    fun onTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                pulling = true
                val start = page.translationY
                val end = event.rawY - downY
                page.translationY = end
                val clear = abs(end) >= page.height * collapseThresholdFraction
                if (clear != isClear) {
                    isClear = clear
                    listeners.forEach { it.onStateChanged(clear) }
                }
                listeners.forEach { it.onLayoutChanged(start, end, end == 0f, end < 0f, false) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!pulling) return false
                pulling = false
                val start = page.translationY
                val collapse = isClear
                listeners.forEach { it.onLayoutChanged(start, 0f, true, start < 0f, collapse) }
                if (collapse) {
                    page.collapse()
                } else {
                    page.animate().translationY(0f).setDuration(page.animationDuration).start()
                }
                if (isClear) {
                    isClear = false
                    listeners.forEach { it.onStateChanged(false) }
                }
            }
        }
        return true
    }

    companion object {
        const val DEFAULT_COLLAPSE_THRESHOLD_FRACTION = 0.25f
    }
}
