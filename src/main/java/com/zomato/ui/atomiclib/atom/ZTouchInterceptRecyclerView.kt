/*
 * A RecyclerView that claims touch sequences starting on it from its parent and scales vertical
 * fling speed by a settable multiplier. The item touch listener added in init runs on each
 * intercepted event, and fling applies flingVelocityMultiplier before the normal fling.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

open class ZTouchInterceptRecyclerView @JvmOverloads constructor(
        val ctx: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0,
) : RecyclerView(ctx, attrs, defStyleAttr) {

    init {
        addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // A touch that starts on this list keeps the parent from taking over its scroll.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN) rv.parent?.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the touch to normal RecyclerView handling; the listener
                // only sends the request to the parent.
                return false
            }
        })
    }
    var provideScrollingCallback = false
    /**
     * Only vertical velocity is scaled: 0.5 turns 3000 px/s into 1500, and the toInt conversion
     * drops any fraction.
     */
    var flingVelocityMultiplier = 1f


    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val flingVelocityY = (velocityY * flingVelocityMultiplier).toInt()
        return super.fling(velocityX, flingVelocityY)
    }
}
