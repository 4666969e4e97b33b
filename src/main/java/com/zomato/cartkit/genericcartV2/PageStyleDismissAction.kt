/*
 * Dismisses the fragment with state-loss-tolerant dismissal only while it is attached to a live
 * activity. It then reports the page's cross button data to tracking, even when the dismissal was
 * skipped.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class PageStyleDismissAction(private val fragment: GenericCartFragment) {
    fun invoke() {
        if (fragment.isAdded && fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed) {
            fragment.dismissAllowingStateLoss()
        }
        AtomicLibGlobals.provider?.trackingProvider?.trackButtonClick(
            fragment.genericCartViewModel.pageResponse?.crossButtonData
        )
    }
}
