package com.zomato.ui.lib.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * Counts how many times a lottie has played (first run plus repeats) and records its state on
 * the AnimationData, so a non-repeating animation is not replayed once finished.
 */
class LottiePlayCounter(private val animationData: AnimationData?) : Animator.AnimatorListener {

    var playCount: Int = 0
        private set

    override fun onAnimationStart(animation: Animator) {
        playCount++
        animationData?.currentState = AnimationData.STATE_PLAYING
    }

    override fun onAnimationRepeat(animation: Animator) {
        playCount++
    }

    override fun onAnimationEnd(animation: Animator) {
        animationData?.currentState = AnimationData.STATE_FINISHED
    }

    override fun onAnimationCancel(animation: Animator) {
        animationData?.currentState = AnimationData.STATE_NOT_PLAYED
    }
}
