/*
 * Mirrors bottom-sheet motion onto the host activity: sliding fades and then hides its overlay,
 * and each state change picks the sheet's background drawable.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.views.BottomSheetHelperActivity.BottomSheetDrawableType
import com.zomato.ui.lib.data.bottomsheet.behaviour.ViewPagerBottomSheetBehavior
import kotlin.math.min

class BottomSheetActivityCallback(
    private val activity: BottomSheetHelperActivity,
) : ViewPagerBottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets above zero clamp to full opacity, while below zero the overlay fades linearly;
        // for example, -0.5 gives alpha 0.5 and -1 gives 0.
        val alpha = min(0f, slideOffset) + 1
        activity.overlayView?.alpha = alpha
        if (slideOffset < -0.9f) { // 0.9 -> 90% translucent
            activity.overlayView?.visibility = View.GONE
        } else {
            activity.overlayView?.visibility = View.VISIBLE
        }
    }

    override fun onStateChanged(newState: Int, bottomSheet: View) {
        // Only the expanded state switches to the basic drawable; hidden and every other state use
        // the rounded one.
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                activity.applyDrawableType(BottomSheetDrawableType.ROUNDED)
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                activity.applyDrawableType(BottomSheetDrawableType.BASIC)
            }
            else -> {
                activity.applyDrawableType(BottomSheetDrawableType.ROUNDED)
            }
        }
    }
}
