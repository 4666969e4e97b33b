/*
 * Applies a ValueAnimator's current value as the view's alpha on each frame. Mode 0 requires a
 * non-null view and a Float value and also requests layout; any other mode skips a null view or a
 * non-Float value.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import android.view.View
import com.zomato.gamification.handcricket.rewards.HCRewardsFragment

class ViewAlphaAnimatorListener(
    val view: View?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                view!!.alpha = animation.animatedValue as Float
                view.requestLayout()
            }
            else -> {
                HCRewardsFragment.Companion
                (animation.animatedValue as? Float)?.let { alpha ->
                    view?.alpha = alpha
                }
            }
        }
    }
}
