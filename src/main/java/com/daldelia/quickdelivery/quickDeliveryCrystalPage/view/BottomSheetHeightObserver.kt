/*
 * Animates the bottom sheet's height when tracking mode changes. It starts from the current peek
 * height and moves to 70% of the screen height while tracking, or to the view model's sheet height
 * otherwise.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.animation.AccelerateDecelerateInterpolator
import com.application.zomato.login.IndicatorAnimatorListener

class BottomSheetHeightObserver(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(isTracking: Boolean) {
        // With no behavior, the start falls back to half the screen height; a 2000 px screen
        // starts at 1000.
        val startPeekHeight = fragment.bottomSheetBehavior?.peekHeight ?: (Resources.getSystem().displayMetrics.heightPixels * 0.5f).toInt()
        val targetHeight = if (isTracking) (Resources.getSystem().displayMetrics.heightPixels * 0.7f).toInt()
        else fragment.viewModel?.getBottomSheetHeight()

        // Throws if the bottom sheet container has not been set up yet
        fragment.bottomSheetFragmentContainer

        // If the view model gives a null target, no animation is built or started.
        val animator = targetHeight?.let { ValueAnimator.ofInt(startPeekHeight, it) }
        animator?.apply {
            // The animation runs for one second with ease-in-out timing, and frame updates and
            // lifecycle events go to the listeners added here.
            duration = 1000
            addUpdateListener(IndicatorAnimatorListener(fragment, 2))
            interpolator = AccelerateDecelerateInterpolator()
            addListener(CrystalSheetAnimatorListener(fragment))
        }
        animator?.start()
    }
}
