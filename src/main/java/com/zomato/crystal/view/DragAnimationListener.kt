package com.zomato.crystal.view

import android.animation.Animator

class DragAnimationListener(private val fragment: CrystalFragmentV2) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        with(fragment) {
            isAnimating = true
        }
    }

    /**
     * handleBottomSheetDrag runs before isAnimating is cleared, so it still sees the animation as
     * in progress.
     */
    override fun onAnimationEnd(animation: Animator) {
        with(fragment) {
            initModel?.handleBottomSheetDrag()
            isAnimating = false
        }
    }

    /**
     * A cancelled animation leaves isAnimating true.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
