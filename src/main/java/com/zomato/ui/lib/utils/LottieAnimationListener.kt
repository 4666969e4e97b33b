package com.zomato.ui.lib.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * Records a lottie's playback on its AnimationData, so a rebound or re-attached view can tell
 * (through AnimationData.shouldPlayLottie) whether a non-repeating animation already finished.
 */
class LottieAnimationListener(private val animationData: AnimationData?) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        animationData?.currentState = AnimationData.STATE_PLAYING
    }

    override fun onAnimationEnd(animation: Animator) {
        animationData?.currentState = AnimationData.STATE_FINISHED
    }

    // A cancelled run did not finish, so it may play again.
    override fun onAnimationCancel(animation: Animator) {
        animationData?.currentState = AnimationData.STATE_NOT_PLAYED
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
