/*
 * Watches a bottom sheet's state and, once the sheet becomes hidden, tells the hosting activity it
 * was dismissed, but only if that activity implements OrderForSomeOneFragment.DismissListener.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class OrderForSomeOneBottomSheetCallback(
    val fragment: OrderForSomeOneFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when(newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                (fragment.activity as? OrderForSomeOneFragment.DismissListener)?.onSheetDismissed()
            }
        }
    }
}
