/*
 * Watches the cart bottom sheet. Once the sheet is fully hidden, it asks the fragment's
 * communicator to show progress; slide offsets are ignored.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CartBottomSheetCallback(val fragment: CartFragment): BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.communicator.showProgress()
        }
    }
}
