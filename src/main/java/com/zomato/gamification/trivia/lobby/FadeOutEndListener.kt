/*
 * When the animation it listens to ends, fades the container to transparent over 700 ms and only
 * then removes it from the overlay FrameLayout.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.widget.FrameLayout

internal class FadeOutEndListener(
    private val container: ViewGroup,
    private val overlay: FrameLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        container.animate().alpha(0f).setDuration(700L).withEndAction {
            overlay.removeView(container)
        }
    }
}
