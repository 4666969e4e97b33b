package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.CartSharedState

/**
 * Shows the cancel dialog from values read through the CartSharedState type itself, not from the
 * instance passed in. No dialog appears unless both the dialog data and the page source are set.
 */
internal class BaseCartFragmentDefaultImpls49(
    private val fragment: BaseCartFragment
) : Function1<CartSharedState, Unit> {
    override fun invoke(cancelViewData: CartSharedState) {
        // Only these two values are required; trackingData is passed on even when it is null.
        if (CartSharedState.cancelDialogData != null && CartSharedState.pageSource != null) {
            fragment.showCancelDialog(
                CartSharedState.cancelDialogData!!,
                CartSharedState.pageSource!!,
                CartSharedState.trackingData
            )
        }
    }

}
