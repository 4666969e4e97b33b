package com.calvizo.calvizoCommonsKit.base.gms

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * FrameLayout around the map's view that reports every touch to one listener before the map
 * handles it; the listener only observes and never consumes a touch.
 */
class MapDragView(context: Context) : FrameLayout(context) {

    private var listener: TouchListener? = null

    /**
     * Replaces any previous listener; null turns reporting off.
     */
    fun setOnDragListener(listener: TouchListener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        listener?.onTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun interface TouchListener {
        fun onTouch(event: MotionEvent?)
    }
}
