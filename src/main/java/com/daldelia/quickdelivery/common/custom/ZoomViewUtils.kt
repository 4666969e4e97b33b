package com.daldelia.quickdelivery.common.custom

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

object ZoomViewUtils {
    /**
     * The visible image under the event's first pointer (screen coordinates), searched from the
     * top-most child down; null when the touch is over no image.
     */
    fun findZoomableView(ev: MotionEvent, vararg views: View?): View? {
        val x = ev.getRawX().toInt()
        val y = ev.getRawY().toInt()
        for (view in views) {
            findAt(view ?: continue, x, y)?.let { return it }
        }
        return null
    }

    private fun findAt(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE) return null
        val bounds = Rect()
        if (!view.getGlobalVisibleRect(bounds) || !bounds.contains(x, y)) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                findAt(view.getChildAt(i), x, y)?.let { return it }
            }
        }
        return view as? ImageView
    }
}
