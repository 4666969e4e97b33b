/*
 * Dismiss callback for PriorityDeliveryTour that clears and drops its TourManager, then resets
 * shown.
 */
package com.library.zomato.ordering.menucart.tours

object PriorityDeliveryTourDismiss : () -> Unit {
    override operator fun invoke() {
        PriorityDeliveryTour.tourManager?.clear()
        PriorityDeliveryTour.tourManager = null
        PriorityDeliveryTour.shown = false
    }
}
