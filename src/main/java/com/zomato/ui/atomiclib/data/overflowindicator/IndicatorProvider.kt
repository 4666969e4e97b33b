package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas

/**
 * Draws one indicator style and supplies its sizes and colors per state.
 */
interface IndicatorProvider {
    val indicatorStateSizes: Map<Int, Int>
    val defaultColor: Int
    val defaultSelectedColor: Int
    val indicatorSize: Int
    fun getSizeForState(state: Int): Int
    fun isAnimating(): Boolean
    fun getCenterY(radius: Int): Float
    fun onDrawStart()
    /**
     * Draws an indicator without the animated path; state may be null when no IndicatorState
     * exists. By default it is the animated drawing without compaction.
     */
    fun drawIndicator(canvas: Canvas?, cx: Float, cy: Float, animatedValue: Int, state: Int?, size: Int) =
        drawAnimated(canvas, cx, cy, animatedValue, state, size)
    fun drawAnimated(
        canvas: Canvas?,
        cx: Float,
        cy: Float,
        animatedValue: Int,
        state: Int?,
        size: Int,
        shouldCompact: Boolean = false
    )

    fun reset()
    fun release()
}
