/*
 * Writes each animated size value into one dot's entry in the indicator's dotSizes and then
 * redraws the indicator. If the list has shrunk, it writes to the last existing dot instead.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import android.animation.ValueAnimator

class DotSizeUpdateListener(
    @JvmField val dotIndex: Int,
    @JvmField val indicator: OverflowPagerIndicator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // For example, a dotIndex of 5 with three sizes steps down to index 2.
        var index = dotIndex
        // Clamp the index to the dots that currently exist
        while (index >= indicator.dotSizes.size) {
            index--
        }
        val value = if (index >= 0) index else 0
        indicator.dotSizes[value] = animator.animatedValue as Int
        indicator.invalidate()
    }
}
