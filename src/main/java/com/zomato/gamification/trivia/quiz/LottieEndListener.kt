/*
 * Shows and plays the fragment's sticker Lottie when the animation it listens to ends, then drops
 * every listener on the fragment's showAnimator; it does nothing if the fragment is detached or
 * its activity is finishing or destroyed.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.Animator
import android.view.View

class LottieEndListener ( val fragment: TriviaQuizFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        fragment.takeIf { it.isAdded }?.activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?.let {
                fragment.stickerLottie?.visibility = View.VISIBLE
                fragment.stickerLottie?.playAnimation()

                fragment.showAnimator.removeAllListeners()
            }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
