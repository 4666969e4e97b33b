package com.zomato.ui.atomiclib.utils.video.toro

import android.graphics.Rect
import android.view.View
import android.view.ViewParent

/**
 * How much of a player view is on screen.
 */
object PlayableUtils {

    /**
     * The share (0 to 1) of view's area that is visible inside parent (the screen when parent is
     * not a view). An unlaid or hidden view gives 0.
     */
    @JvmStatic
    fun visibleAreaRatio(parent: ViewParent?, view: View): Float {
        val area = view.width.toFloat() * view.height
        if (area <= 0f) return 0f
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) return 0f
        (parent as? View)?.let {
            val parentRect = Rect()
            if (!it.getGlobalVisibleRect(parentRect) || !visible.intersect(parentRect)) return 0f
        }
        return visible.width().toFloat() * visible.height() / area
    }

    /**
     * The share of view visible inside recyclerView, less coveredArea (px², the part hidden under
     * an overlapping view), as a fraction of the view's area.
     */
    @JvmStatic
    fun getVisibleFraction(coveredArea: Int, view: View, recyclerView: View): Float {
        val area = view.width.toFloat() * view.height
        if (area <= 0f) return 0f
        val visible = Rect()
        val parentRect = Rect()
        if (!view.getGlobalVisibleRect(visible) || !recyclerView.getGlobalVisibleRect(parentRect) || !visible.intersect(parentRect)) return 0f
        val visibleArea = visible.width().toFloat() * visible.height() - coveredArea
        return (visibleArea / area).coerceIn(0f, 1f)
    }

    @JvmStatic
    fun getVisibleAreaFraction(coveredArea: Int, view: View, recyclerView: View): Float =
        getVisibleFraction(coveredArea, view, recyclerView)
}
