/*
 * A ScrollView that can refuse new touch gestures. When scrollingEnabled is false, both
 * interception and handling of ACTION_DOWN return false, while every other action still goes to
 * ScrollView. Scrolling starts disabled until setScrollingEnabled(true) is called.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class LockableScrollView : ScrollView {
    private var scrollingEnabled = false

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            return if (scrollingEnabled) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        } else {
            return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            return if (scrollingEnabled) {
                super.onTouchEvent(ev)
            } else {
                // Because the down event is not consumed, this view is not the target for the rest
                // of that gesture.
                false
            }
        } else {
            return super.onTouchEvent(ev)
        }
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

}
