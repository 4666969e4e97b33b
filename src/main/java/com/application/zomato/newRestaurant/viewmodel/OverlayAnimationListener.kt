package com.application.zomato.newRestaurant.viewmodel

import android.animation.Animator
import android.view.View

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

// Once the lottie finishes it is hidden and reset, and the icon is shown again in its place.
class OverlayAnimationListener(iconView: ZIconFontTextView, val lottieView: ZLottieAnimationView) : Animator.AnimatorListener {
    val iconView: View = iconView

    /**
     * The order matters here. The lottie is hidden, reset and rewound to frame 0 before the icon
     * shows again, so a later replay starts clean and the two views never overlap.
     */
    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.INVISIBLE
        lottieView.cancelAnimation()
        lottieView.setProgress(0F)
        iconView.visibility = View.VISIBLE
    }

    /**
     * A cancelled animation leaves both views as they are; only a natural end restores the icon.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
