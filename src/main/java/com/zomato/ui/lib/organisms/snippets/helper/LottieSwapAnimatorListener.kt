/*
 * Swaps a content view for a Lottie animation while the animation plays. When the animation ends,
 * the Lottie view is hidden and rewound to progress 0, and the content view is shown again.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

class LottieSwapAnimatorListener(
    val contentView: View,
    val lottieView: ZLottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        contentView.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        lottieView.apply {
            this.visibility = View.GONE
            // This also detaches this listener, so the swap runs once per attachment and must be
            // re-added before a replay.
            removeAllAnimatorListeners()
            progress = 0.0f
        }
        contentView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
