/*
 * Dismiss callback for OrderSchedulingTour that sets shown to true, so no later call restarts the
 * tour in this process.
 */
package com.library.zomato.ordering.menucart.tours

object OrderSchedulingTourDismiss : () -> Unit {
    override operator fun invoke() {
        OrderSchedulingTour.tourManager?.clear()
        OrderSchedulingTour.tourManager = null
        OrderSchedulingTour.shown = true
    }
}
