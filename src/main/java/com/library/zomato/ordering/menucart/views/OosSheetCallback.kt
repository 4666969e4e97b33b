/*
 * Dismisses CartOosRecommendationFragment once its bottom sheet reaches STATE_HIDDEN, for example
 * after a swipe down; slide progress is ignored.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class OosSheetCallback (val fragment: CartOosRecommendationFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }

}
