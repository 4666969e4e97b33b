/*
 * Dismiss callback for DeliveryInstructionTour that clears its TourManager, drops it and resets
 * shown.
 */
package com.library.zomato.ordering.menucart.tours

object DeliveryInstructionTourDismiss : () -> Unit {
    override operator fun invoke() {
        DeliveryInstructionTour.tourManager?.clear()
        DeliveryInstructionTour.tourManager = null
        DeliveryInstructionTour.shown = false
    }
}
