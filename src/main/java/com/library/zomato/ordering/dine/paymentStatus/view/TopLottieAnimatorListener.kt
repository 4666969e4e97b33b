package com.library.zomato.ordering.dine.paymentStatus.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * Keeps the top Lottie's play state on the fragment's animation data, so a resume replays it
 * only while it has not been played yet.
 */
class TopLottieAnimatorListener(private val fragment: DinePaymentStatusFragment) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        fragment.animationData?.currentState = AnimationData.STATE_PLAYING
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.animationData?.currentState = AnimationData.STATE_FINISHED
    }
}
