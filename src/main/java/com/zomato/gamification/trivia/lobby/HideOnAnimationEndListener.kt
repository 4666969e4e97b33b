/*
 * Hides the given Lottie view when the animation it listens to ends, which with Android animators
 * also happens after a cancel.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

internal class HideOnAnimationEndListener(
    private val lottieView: ZLottieAnimationView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE, so the view also stops taking layout space.
        lottieView.visibility = View.GONE
    }
}
