/*
 * Shared base for the indicator providers: it holds an anti-aliased paint for active and inactive
 * indicators, a mutable indicator width, and empty lifecycle hooks that subclasses may override.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Paint

abstract class BaseIndicatorProvider : IndicatorProvider {
    val inactivePaint: Paint = Paint().apply { isAntiAlias = true }
    val activePaint: Paint = Paint().apply { isAntiAlias = true }
    var indicatorWidth: Int = 0

    /**
     * Each state step adds two pixels, so width 10 and state 3 give 16.
     */
    override fun getSizeForState(state: Int) = indicatorWidth + (2 * state)

    override fun isAnimating() = false

    override fun release() { }

    override fun reset() { }

    override fun onDrawStart() {}

    fun setActiveColor(color: Int) {
        activePaint.color = color
    }

    fun setInactiveColor(color: Int) {
        inactivePaint.color = color
    }
}
