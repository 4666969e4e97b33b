/*
 * Turns every MenuTracker event, whatever its place, into a cart confirmation-cancelled tracking
 * call on the view model.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.tracking.MenuTracker

class CartTrackingListener(val viewModel: CartFragmentViewModel) : MenuTracker {
    override fun onTrackingEvent(place: String?) {
        viewModel.trackConfirmationCancelled("cart", null)
    }
}
