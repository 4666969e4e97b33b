package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas

/**
 * Draws one indicator style and supplies its sizes and colors per state.
 */
interface IndicatorProvider {
    fun getIndicatorStateSizes(): Map<Int, Int>
    fun getDefaultColor(): Int
    fun getDefaultSelectedColor(): Int
    fun getIndicatorSize(): Int
    fun getSizeForState(state: Int): Int
    fun isAnimating(): Boolean
    fun getCenterY(radius: Int): Float
    fun onDrawStart()
    /**
     * Draws an indicator without the animated path; state may be null when no IndicatorState
     * exists.
     */
    fun drawIndicator(canvas: Canvas, cx: Float, cy: Float, animatedValue: Int, state: Int?, size: Int)
    fun drawAnimated(
        canvas: Canvas,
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
