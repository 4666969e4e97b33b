package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager with a settable page-change duration, switches that turn off swiping, and (while
 * enhancedBehaviourEnabled) wrap-around: moving past the last page goes to the first and moving
 * before the first goes to the last.
 */
open class EnhancedViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Turns the wrap-around of setCurrentItem on or off; a pager whose adapter already repeats
     * its pages turns it off.
     */
    var enhancedBehaviourEnabled: Boolean = true

    /** False keeps the user from swiping; pages then change only from code. */
    var pagingEnabled: Boolean = true

    /** False keeps the user from swiping; pages then change only from code. */
    var swipeEnabled: Boolean = true

    private var durationScroller: DurationScroller? = null

    private class DurationScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {
        /** A value of 0 or less keeps the duration the pager asks for. */
        var fixedDuration: Int = 0

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, if (fixedDuration > 0) fixedDuration else duration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            startScroll(startX, startY, dx, dy, 250)
        }
    }

    /**
     * Makes every smooth page change take duration milliseconds. The pager's scroller is swapped
     * once through reflection; if that fails the default duration stays.
     */
    fun setCustomScrollDuration(duration: Int) {
        if (durationScroller == null) {
            try {
                val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
                scrollerField.isAccessible = true
                val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
                interpolatorField.isAccessible = true
                val scroller = DurationScroller(context, interpolatorField.get(null) as? Interpolator)
                scrollerField.set(this, scroller)
                durationScroller = scroller
            } catch (e: Exception) {
                return
            }
        }
        durationScroller?.fixedDuration = duration
    }

    private fun canSwipe(): Boolean = swipeEnabled && pagingEnabled

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return canSwipe() && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return canSwipe() && super.onTouchEvent(ev)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(wrap(item))
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(wrap(item), smoothScroll)
    }

    private fun wrap(item: Int): Int {
        val count = adapter?.count ?: 0
        if (!enhancedBehaviourEnabled || count <= 0) return item
        return when {
            item >= count -> 0
            item < 0 -> count - 1
            else -> item
        }
    }
}
