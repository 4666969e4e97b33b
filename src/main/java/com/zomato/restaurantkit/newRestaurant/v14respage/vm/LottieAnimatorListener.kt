/*
 * Animator listener that, when an animation ends, hides and resets a Lottie view and shows the
 * icon view in its place; the other callbacks do nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class LottieAnimatorListener(iconView: ZIconFontTextView, lottieView: ZLottieAnimationView) :
    Animator.AnimatorListener {

    val lottieView: ZLottieAnimationView
    val iconView: View

    init {
        this.lottieView = lottieView
        this.iconView = iconView
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Cancelling and rewinding to progress 0 leaves the Lottie view ready to replay from its first
     * frame the next time it is shown.
     */
    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.INVISIBLE
        lottieView.cancelAnimation()
        lottieView.setProgress(0f)
        iconView.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
