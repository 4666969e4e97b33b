/*
 * Dismisses the cart fragment while its activity is still alive, then records a "tap" event for
 * the page's cross button.
 */
package com.application.zomato.genericcart

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

internal class HandlePageStyleAction(private val cartFragment: GenericCartFragment) : () -> Unit {

    override fun invoke() {
        val fragment = cartFragment
        val activity = (if (fragment.isAdded) fragment else null)?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            fragment.dismissAllowingStateLoss()
        }
        // Tracking runs even when the dismiss was skipped. A null pageResponse passes null
        // crossButtonData.
        val response = fragment.viewModel.pageResponse
        UIKitTrackingDispatcher.trackEvent(response?.crossButtonData, "tap", null, null, null)
    }
}
