package com.calvizo.calvizoCommonsKit.base.gms

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame around the map that hands every touch to its listener before the map gets it.
 */
class MapTouchWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnMapTouchListener {
        fun onMapTouch(event: MotionEvent?)
    }

    var onMapTouchListener: OnMapTouchListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onMapTouchListener?.onMapTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
