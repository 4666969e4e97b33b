package com.application.zomato.views.bottomsheet.custombottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Dismisses the sheet once the bottom sheet reports STATE_HIDDEN.
 */
class BottomSheetStateCallback(private val sheet: CustomBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Only STATE_HIDDEN is acted on; it is reached only when the sheet is hideable, so only the
     * Calvizo page closes by swipe.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismissIfActive()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
