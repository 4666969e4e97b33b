/*
 * Switches the activity's cart mode only when the animation ends. Start, cancel and repeat
 * callbacks do nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator

import com.library.zomato.ordering.menucart.repo.CartMode

// Brings the cart back to foreground mode once the animation has finished.
class ForegroundAnimatorListener(activity: MenuCartActivity, flag: Boolean?) : Animator.AnimatorListener {
    val activity: MenuCartActivity = activity

    val flag: Boolean? = flag

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A null flag falls back to true, so false reaches updateCartMode only when it was passed
        // explicitly.
        activity.updateCartMode(CartMode.FOREGROUND, flag?: true)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
