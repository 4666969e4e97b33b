/*
 * Writes each animated size frame into the indicator's size slot for one index and redraws; an
 * index outside the array only redraws.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import android.animation.ValueAnimator

class IndicatorAnimatorListener(
    private val index: Int,
    private val indicator: ViewPager2OverflowIndicator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (index in indicator.indicatorSizes.indices) {
            indicator.indicatorSizes[index] = animation.animatedValue as Int
        }
        indicator.invalidate()
    }
}
