/*
 * Animator listener that, once the animation it watches ends, springs the activity's card view
 * back to full scale with a bounce; the start, repeat and cancel callbacks do nothing.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.animation.Animator
import android.view.animation.BounceInterpolator
import com.zomato.ui.atomiclib.utils.getSafeActivity
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class CardBounceAnimatorListener(
    val activity : DetailedScratchCardActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Skipped when getSafeActivity returns null or the activity is finishing or destroyed, so
        // no animation starts on a dead screen.
        activity.getSafeActivity()?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
            // Scales X and Y to 1f over 700 ms, and the BounceInterpolator makes it bounce as it
            // settles.
            AnimatorUtil.AnimatorFactory.animateScaleXY(
                view = activity.binding.cardView,
                duration = 700,
                1f
            ).apply {
                interpolator = BounceInterpolator()
                start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
