/*
 * Keeps the fragment's isBottomSheetAnimating flag true while the sheet animation runs; at the end
 * the bottom sheet view model handles the drag before the flag is cleared.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.animation.Animator

class CrystalSheetAnimatorListener constructor(private val fragment: CrystalFragmentV2) : Animator.AnimatorListener {
    @Override
    override fun onAnimationStart(animation: Animator) {
        fragment.isBottomSheetAnimating = true
    }

    @Override
    override fun onAnimationEnd(animation: Animator) {
        val bottomSheetViewModel = fragment.getBottomSheetViewModel()
        bottomSheetViewModel?.handleBottomSheetDrag()
        fragment.isBottomSheetAnimating = false
    }

    @Override
    override fun onAnimationCancel(animation: Animator) {
        /*Do nothing*/
    }

    @Override
    override fun onAnimationRepeat(animation: Animator) {
        /*Do nothing*/
    }
}
