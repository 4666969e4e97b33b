package com.zomato.crystal.view

import android.animation.Animator

class DragAnimationListener(private val fragment: CrystalFragmentV2) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        with(fragment) {
            isBottomSheetAnimating = true
        }
    }

    /**
     * handleBottomSheetDrag runs before isBottomSheetAnimating is cleared, so it still sees the animation as
     * in progress.
     */
    override fun onAnimationEnd(animation: Animator) {
        with(fragment) {
            initModel?.handleBottomSheetDrag()
            isBottomSheetAnimating = false
        }
    }

    /**
     * A cancelled animation leaves isBottomSheetAnimating true.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
