/*
 * Hides a Lottie view once its animation stops, whether it ends normally or is cancelled, so the
 * view does not stay on screen after playback; start and repeat events are ignored.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class LottieHideListener(
        val lottieView: ZLottieAnimationView?
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A null view is skipped.
        lottieView?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        lottieView?.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
