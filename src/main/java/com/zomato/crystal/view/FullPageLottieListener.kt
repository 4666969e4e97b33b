package com.zomato.crystal.view

import android.animation.Animator
import android.view.View

/**
 * Hides the fragment's full-page lottie once its animation ends or is cancelled.
 */
class FullPageLottieListener(private val fragment: CrystalFragmentV2) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.fullPageLottie?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.fullPageLottie?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
