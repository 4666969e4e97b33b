/*
 * Applies animated values to views, and a kind field chooses what gets updated. Kind 0 resizes the
 * brand referral fragment's top view, banner and list to a stored height minus the animated value.
 * Kind 2 writes the animated value into one slot of a circular flow indicator's size array and
 * redraws it. Higher kinds do the same for an overflow pager indicator. The general constructor
 * lets callers pick the kind, while the other constructor always picks kind 1.
 */
package com.application.zomato.brandreferral.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.library.zomato.ordering.home.animation.ExpandCollapseViewUtil
import com.zomato.android.zcommons.legacyViews.indicator.CircularFlowIndicator
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2

class AnimationUpdateHandler : ValueAnimator.AnimatorUpdateListener {
    /**
     * Kind 0 treats index as a base height, while kinds 2 and up treat it as a slot in an
     * indicator's sizes array.
     */
    val kind: Int
    val index: Int
    val target: Any

    constructor(target: ExpandCollapseViewUtil, index: Int) {
        kind = 1
        this.target = target
        this.index = index
    }

    constructor(index: Int, target: Any, kind: Int) {
        this.kind = kind
        this.index = index
        this.target = target
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val y = index
                val fragment = target as BrandReferralFragment
                val animatedValue = animation.animatedValue as Int
                // For example, an index of 1200 and an animated value of 300 give a height of 900
                // for all three views.
                val height = y - animatedValue
                
                fragment.topView?.layoutParams?.height = height
                fragment.bannerView?.layoutParams?.height = height
                fragment.listView?.layoutParams?.height = height
                // Only the list is asked to lay out again, after all three heights have been set.
                fragment.listView?.requestLayout()
            }
            1 -> {
                val util = target as ExpandCollapseViewUtil
                val objectAnimator = animation as? ObjectAnimator
                val animatedValue = objectAnimator?.animatedValue
                val floatValue = animatedValue as? Float
                if (floatValue != null) {
                    floatValue.toFloat()
                }
            }
            2 -> {
                val index = index
                val indicator = target as CircularFlowIndicator
                // An out-of-range index leaves the sizes unchanged, but the indicator is still
                // redrawn.
                if (index >= 0) {
                    val sizes = indicator.indicatorSizes
                    if (index < sizes.size) {
                        val value = animation.animatedValue as Int
                        sizes[index] = value
                    }
                }
                indicator.invalidate()
            }
            else -> {
                val index = index
                val indicator = target as OverflowPagerIndicatorV2
                if (index >= 0) {
                    val sizes = indicator.indicatorSizes
                    if (index < sizes.size) {
                        val value = animation.animatedValue as Int
                        sizes[index] = value
                    }
                }
                indicator.invalidate()
            }
        }
    }
}
