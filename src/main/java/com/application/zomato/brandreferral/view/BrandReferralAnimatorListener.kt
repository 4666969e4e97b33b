/*
 * Calls the fragment's updateState when an animation ends or is cancelled, so state is refreshed
 * however the animation stops; starting an animation does nothing beyond the base behaviour.
 */
package com.application.zomato.brandreferral.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class BrandReferralAnimatorListener(val fragment: BrandReferralFragment) : AnimatorListenerAdapter() {
    
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        
        val target = fragment
        target.updateState()
    }
    
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        
        val target = fragment
        target.updateState()
    }
    
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }
}
