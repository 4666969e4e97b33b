package com.zomato.gamification.trivia.quiz

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.ImageView

/**
 * Listener that makes the image visible once the animation ends
 * and then removes the listeners of the [AnimatorSet].
 */
class ImageRevealListener (
    val imageView: ImageView,
    val animatorSet: AnimatorSet
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    /**
     * Removing every listener from animatorSet also drops this one, so the reveal runs once.
     */
    override fun onAnimationEnd(animator: Animator) {
        // Reveal the image
        imageView.visibility = View.VISIBLE

        // Clean up the listeners of the AnimatorSet
        animatorSet.removeAllListeners()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
