/*
 * Gives the swipe handler its allowed directions, distances and touch gate, and lets it report
 * swipe start, progress and completion.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarTouchInteraction {

    fun getSwipeWidth(): Int

    fun canSwipeLeft(): Boolean

    fun canSwipeRight(): Boolean

    fun getSwipeDistance(): Float

    fun onSwipeProgress(fraction: Float): Boolean

    fun isTouchEnabled(): Boolean

    fun onSwipeLeftComplete(data: AeroBarData?)

    fun onSwipeStart(data: AeroBarData?)
}
