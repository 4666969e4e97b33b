/*
 * Applies each animation frame's value to a target chosen by type. Types 0 and 5 set bottom sheet
 * peek heights, 1 sets the status bar colour, 2 sets a text colour, 3 sets the aero bar stack
 * height, 4 sets a background colour, 6 sets an image scale, and any other type sets a view's
 * background colour.
 */
package com.application.zomato.genericcart

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusActivity
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.crystal.data.CrystalDataStore
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

class ScaleUpdateListener(val target: Any, val type: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            // Both the target and animatedValue must match the type. A mismatch throws
            // ClassCastException on the first frame.
            0 -> (target as BottomSheetBehavior<*>).setPeekHeight(valueAnimator.animatedValue as Int)
            1 -> ViewUtils.setStatusBarColor(target as DinePaymentStatusActivity, valueAnimator.animatedValue as Int)
            2 -> (target as ZTextView).setTextColor(valueAnimator.animatedValue as Int)
            3 -> {
                val aeroBarView = target as MultiCardAeroBarView
                (valueAnimator.animatedValue as? Float)?.let {
                    aeroBarView.stackContainer?.layoutParams?.height = it.toInt()
                    aeroBarView.stackContainer?.requestLayout()
                }
            }
            4 -> (target as CrystalDataStore).background.setColor(valueAnimator.animatedValue as Int)
            5 -> (target as CrystalFragmentV2).bottomSheetBehavior?.setPeekHeight(valueAnimator.animatedValue as Int)
            6 -> {
                val imageView = target as ProgressiveImageView
                imageView.currentScale = valueAnimator.animatedValue as Float
                // postInvalidate requests a redraw with the new scale and can be called off the UI
                // thread.
                imageView.postInvalidate()
            }
            else -> (target as View).setBackgroundColor(valueAnimator.animatedValue as Int)
        }
    }

}
