/*
 * Animates the bottom sheet's height over one second, from its current peek height to a target
 * height, feeding each frame to ScaleUpdateListener and finishing with DragAnimationListener.
 */
package com.zomato.crystal.view

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.application.zomato.genericcart.ScaleUpdateListener
import com.zomato.ui.atomiclib.utils.ViewUtils

class BottomSheetAnimator(private val fragment: CrystalFragmentV2) : Function1<Boolean, Unit> {
    override fun invoke(hasUpdates: Boolean) {
            val bottomSheetZomatoBehaviorV2 = fragment.bottomSheetBehavior
            // Without a behavior the start is half the screen height, e.g. 1000 for a 2000-pixel
            // screen.
            val startHeight = bottomSheetZomatoBehaviorV2?.peekHeight
                ?: (0.5f * ViewUtils.getScreenHeight()).toInt()
            // With updates the target is 70% of the screen (1400 of 2000); otherwise the view
            // model decides, and a null there means no animator is built.
            val endHeight = if (hasUpdates) {
                (0.7f * ViewUtils.getScreenHeight()).toInt()
            } else
                fragment.viewModel?.getBottomSheetHeight()
            if (fragment.bottomSheetFragmentContainer != null) {
                val valueAnimator = endHeight?.let { ValueAnimator.ofInt(startHeight, it) }
                valueAnimator?.duration = 1000L
                valueAnimator?.addUpdateListener(
                    ScaleUpdateListener(
                        fragment,
                        5
                    )
                )
                valueAnimator?.interpolator = AccelerateDecelerateInterpolator()
                valueAnimator?.addListener(
                    DragAnimationListener(
                        fragment
                    )
                )
                valueAnimator?.start()
            }
    }
}
