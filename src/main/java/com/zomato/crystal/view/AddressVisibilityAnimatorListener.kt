/*
 * Once the animation ends, this listener schedules the fragment's order-success layout to be
 * hidden after a delay, posted on the fragment's main handler.
 */
package com.zomato.crystal.view

import android.animation.Animator
import com.zomato.crystal.data.OrderSuccessData

class AddressVisibilityAnimatorListener(
    private val fragment: CrystalFragmentV2,
    private val orderData: OrderSuccessData
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // addressVisibilityDuration is scaled by 1000, so 3 becomes a 3000 ms delay; when it is
        // null, longDelayMs is used.
        val animationTime = orderData.addressVisibilityDuration?.times(1000L) ?: fragment.longDelayMs
        fragment.mainHandler.postDelayed({ fragment.hideOrderSuccessLayout() }, animationTime)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
