/*
 * Makes a Lottie animation view disappear once its animation ends or is cancelled; start and
 * repeat events are ignored and leave the view as it is.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class HideOnAnimationEndListener(private val animationView: ZLottieAnimationView) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        animationView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        animationView.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {}
}
